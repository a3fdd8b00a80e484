/*
 * Receives AdMob banner callbacks and turns them into changes on a shared AdController and calls
 * to its listener. The listener is null-checked before each call. Failures are reported with code
 * 0.
 */
package app.attorney.attorney.consent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;
import ConfigKeys.attorney.attorney.StringDecoder;

/**
 * AdMob banner ad listener.
 */
public class AdMobBannerListener extends AdListener {
    public final AdController controller;

    public AdMobBannerListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    /**
     * This expects controller.secondNativeAd to be non-null. It destroys that ad and clears it and
     * the loader, then reports code 0.
     */
    @Override
    public void onAdOpened() {
        super.onAdOpened();
        controller.secondNativeAd.destroy();
        controller.secondNativeAd = null;
        controller.nativeAdLoader = null;
        if (controller.listener != null) controller.listener.onBannerFailed(0);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        // the formatted message is not used
        String.format(Locale.ENGLISH, StringDecoder.decode(-3051886431376L),
                adError.getDomain(), Integer.valueOf(adError.getCode()), adError.getMessage());

        // A code-0 error whose message contains noFillMarker only sets nativeLoadPending. Every
        // other error reports failure code 0.
        if (adError.getCode() == 0 && adError.getMessage().contains(controller.noFillMarker)) {
            controller.nativeLoadPending = true;
        } else {
            if (controller.listener != null) controller.listener.onBannerFailed(0);
        }
    }


}
