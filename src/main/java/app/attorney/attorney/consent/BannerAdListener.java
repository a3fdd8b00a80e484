/*
 * Turns the AdMob callbacks of the first native slot into changes on the shared AdController. An
 * opened ad is torn down. A no-fill carrying the marker is flagged for a retry. Every other
 * failure is handed to the controller's listener as native code 0.
 */
package app.attorney.attorney.consent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * AdMob native ad listener of the first native slot (adLoader and nativeAd), the twin of
 * AdMobBannerListener for the second slot. Failures report the native code 0.
 */
public class BannerAdListener extends AdListener {
    public final AdController controller;

    public BannerAdListener(AdController controller) {
        this.controller = controller;
    }

    /**
     * Opening the ad tears down nativeAd and the loader, then reports code 0 so the next provider
     * fills the container.
     */
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        if (controller.nativeAd != null) {
            controller.nativeAd.destroy();
            controller.nativeAd = null;
        }
        // Nulling adLoader as well leaves no part of this slot behind in the controller.
        controller.adLoader = null;
        if (controller.listener != null) controller.listener.onNativeFailed(0);
    }

    /**
     * Code 0 with noFillMarker in the message marks the load as pending, to be retried when the
     * screen resumes. Every other error reports code 0.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // In this branch the pending flag is the only effect: the listener hears nothing, so no
        // other provider is tried for a marked no-fill.
        if (adError.getCode() == 0 && adError.getMessage().contains(controller.noFillMarker)) {
            controller.admobLoadPending = true;
        } else {
            if (controller.listener != null) controller.listener.onNativeFailed(0);
        }
    }
}
