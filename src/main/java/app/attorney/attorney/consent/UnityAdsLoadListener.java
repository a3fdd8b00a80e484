/*
 * Reports a failed Unity interstitial load to the AdController's listener as code 3. A successful
 * load does nothing here, which leaves the ad for showInterstitial.
 */
package app.attorney.attorney.consent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Hears the result of a Unity interstitial load. A loaded ad waits for showInterstitial; a failed
 * load reports code 3, the same code as UnityAdsEventListener.onUnityAdsError.
 */
public class UnityAdsLoadListener implements IUnityAdsLoadListener {
    public final AdController controller;

    public UnityAdsLoadListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // With no listener set, the failure is recorded nowhere.
        if (controller.listener != null) {
            controller.listener.onInterstitialFailed(3);
        }
    }
}
