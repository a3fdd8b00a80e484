// Stand-in for the Unity Ads SDK (com.unity3d): IUnityAdsLoadListener, the listener of UnityAds.load (the app implements
// it without naming it). Plain replacement.
package com.unity3d.ads;

/** The result of a placement load. */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
