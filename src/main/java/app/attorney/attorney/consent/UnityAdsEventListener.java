/*
 * Handles Unity Ads events for the controller. When an ad finishes, the listener is told it closed
 * and, if autoReload is on, the next interstitial is loaded. An error reports interstitial failure
 * code 3, and ready or start events only decode a string.
 */
package app.attorney.attorney.consent;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import ConfigKeys.attorney.attorney.StringDecoder;

public class UnityAdsEventListener implements IUnityAdsListener {
    public final AdController controller;

    public UnityAdsEventListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onUnityAdsReady(String s) {
        StringDecoder.decode(-2003914411152L);
    }

    @Override
    public void onUnityAdsStart(String s) {
        StringDecoder.decode(-2072633887888L);

    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        StringDecoder.decode(-2141353364624L);
        if (controller.listener != null)
            controller.listener.onAdClosed();

        // The reload uses the controller's unityInterstitialId and happens only when
        // unityLoadEnabled is also true.
        if (controller.autoReload) {
            String placementId = controller.unityInterstitialId;
            if (controller.unityLoadEnabled) {
                UnityAds.load(placementId, new UnityAdsLoadListener(controller));
            } else {
                StringDecoder.decode(-6423435758736L);
            }
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        StringDecoder.decode(-2214367808656L);

        // Code 3 marks a Unity failure, while StartApp uses code 4 on the same
        // onInterstitialFailed call.
        if (controller.listener != null) {
            controller.listener.onInterstitialFailed(3);
        }
    }
}
