/*
 * Forwards Facebook banner events to the shared AdController. A load adds the stored banner to the
 * container. A click or an error reports code 3 to the listener.
 */
package app.attorney.attorney.consent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import ConfigKeys.attorney.attorney.StringDecoder;

/**
 * Facebook banner ad listener.
 */
public class FacebookBannerListener implements AdListener {
    public final AdController controller;

    public FacebookBannerListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (controller.listener != null) controller.listener.onAdReady();
        if (controller.containerRef.get() != null) {
            controller.containerRef.get().addView(controller.facebookBanner);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click destroys and clears the banner, then gives the listener the same code-3 signal
        // as a load error. This expects facebookBanner to be set.
        controller.facebookBanner.destroy();
        controller.facebookBanner = null;
        if (controller.listener != null) controller.listener.onBannerFailed(3);
    }

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {
        // the decoded messages are not used
        StringDecoder.decode(-2459651216L);
        adError.getErrorMessage();
        StringDecoder.decode(-118423768208L);
        adError.getErrorCode();
        StringDecoder.decode(-131308670096L);
        // Error code 1000 only adds one more decode call. Either way the outcome is failure code
        // 3.
        if (adError.getErrorCode() == 1000) {
            StringDecoder.decode(-139898604688L);
        }
        if (controller.listener != null) controller.listener.onBannerFailed(3);
    }
}
