/*
 * Passes StartApp banner events on to adController.listener. When an ad is received, the listener
 * hears onAdReady, and then the view StartApp delivers is added to the container if one is set. A
 * failure reports code 6, and impressions and clicks are ignored.
 */
package app.attorney.attorney.consent;

import android.view.View;

import com.startapp.sdk.ads.banner.BannerListener;

/**
 * Forwards StartApp banner events to adController.listener and reports failures with code 6.
 */
public class StartAppBannerListener implements BannerListener {
    public final AdController adController;

    public StartAppBannerListener(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void onReceiveAd(View view) {
        if (adController.listener != null) adController.listener.onAdReady();

        if (adController.containerRef.get() != null) {
            // The view passed to this callback is attached, not a banner stored on the controller.
            adController.containerRef.get().addView(view);
        }
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        if (adController.listener != null) adController.listener.onBannerFailed(6);
    }

    @Override
    public void onImpression(View view) {

    }

    @Override
    public void onClick(View view) {

    }
}
