/*
 * Relays the start screen's Facebook native ad callbacks to the shared AdController. A load of the
 * ad the controller still holds is rendered into the controller's container. An error or a click
 * reports native code 1 to the controller's listener. The controller's facebookNativeAd must hold
 * the ad before it loads, or the loaded ad is never shown.
 */
package app.ads.core.consent;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import app.attorney.attorney.consent.AdController;

/**
 * Listener of the start screen's Facebook native ad (facebookNativeAd), the second step of its
 * native chain. Failures report native code 1, which loads the AppLovin MREC.
 */
public class NativeAdListener2 implements NativeAdListener {
    public final AdController controller;

    public NativeAdListener2(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (controller.listener != null) controller.listener.onNativeFailed(1);
    }

    /**
     * Only the ad currently held in facebookNativeAd is rendered; the container is cleared
     * through onAdReady first.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        NativeAd nativeAd = controller.facebookNativeAd;
        // The identity check drops callbacks from an ad that has since been replaced or cleared,
        // for example by onAdClicked. With no activity held there is nothing to render into, so
        // nothing happens.
        if (nativeAd != null && nativeAd == ad && controller.activityRef.get() != null) {
            if (controller.listener != null) controller.listener.onAdReady();
            View adView = NativeAdView.render(controller.activityRef.get(), nativeAd);
            // Without a container the ad is still rendered but never added to the screen.
            if (controller.containerRef.get() != null) {
                controller.containerRef.get().addView(adView);
            }
        }
    }

    /** A click destroys and clears the native ad, then reports code 1, as onError does. */
    @Override
    public void onAdClicked(Ad ad) {
        if (controller.facebookNativeAd != null) {
            controller.facebookNativeAd.destroy();
            // Clearing the field makes any later onAdLoaded for this ad fail its identity check.
            controller.facebookNativeAd = null;
        }
        if (controller.listener != null) controller.listener.onNativeFailed(1);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
