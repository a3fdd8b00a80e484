/*
 * Passes AdMob banner events on to adController, sharing its listener, containerRef and
 * admobBanner. When an ad loads, the listener hears onAdReady first, and then the stored banner is
 * added to the container if one is set. A failed load reports failure code 1. Opening the ad also
 * reports code 1, after the banner is destroyed.
 */
package app.attorney.attorney.consent;

import ConfigKeys.attorney.attorney.StringDecoder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

/**
 * AdMob ad event callback implementation
 */
public class AdMobListener extends AdListener {
    public final AdController adController;

    public AdMobListener(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void onAdLoaded() {
        if (adController.listener != null) adController.listener.onAdReady();

        // The container is looked up again here, so a null container only skips attaching the
        // banner. The listener has already been told the ad is ready.
        if (adController.containerRef.get() != null) {
            adController.containerRef.get().addView(adController.admobBanner);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        // Opening the ad ends this banner. It is destroyed and the field is cleared, and the
        // listener hears failure code 1, the same code as a load error.
        adController.admobBanner.destroy();
        adController.admobBanner = null;
        if (adController.listener != null) adController.listener.onBannerFailed(1);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);

        // The formatted error description is not used any further
        String.format(Locale.ENGLISH, StringDecoder.decode(-3270929763472L), error.getDomain(), error.getCode(), error.getMessage());

        if (adController.listener != null) adController.listener.onBannerFailed(1);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
}
