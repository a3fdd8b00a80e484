// Stand-in for the Unity Ads SDK (com.unity3d): IUnityAdsListener. Plain replacement with the members the app calls.
package com.unity3d.ads;

/** Placement events. */
public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
