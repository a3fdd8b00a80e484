/*
 * Passes Unity Ads banner events on to adController, sharing its listener, containerRef and
 * unityBanner. When a banner loads, the listener hears onAdReady first. The stored banner then
 * gets full-width, wrap-height, centred layout params and is added to the container if one is set.
 * A failed load reports code 5. Leaving the application also reports code 5, after destroying the
 * banner and clearing the field.
 */
package app.attorney.attorney.consent;

import ConfigKeys.attorney.attorney.StringDecoder;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

/**
 * Forwards Unity banner events to adController.listener and reports failures with code 5.
 */
public class UnityBannerListener extends BannerView.Listener {
    public final AdController adController;

    public UnityBannerListener(AdController adController) {
        this.adController = adController;
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo) {
        super.onBannerFailedToLoad(bannerAdView, errorInfo);
        // The decoded message is not used any further
        StringDecoder.decode(-333172133008L);

        // listener is optional, so every notification is null-checked.
        if (adController.listener != null) adController.listener.onBannerFailed(5);
    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {
        super.onBannerLeftApplication(bannerView);

        // Leaving the app ends this banner: it is destroyed and the field is cleared, and the
        // listener hears failure code 5.
        adController.unityBanner.destroy();
        adController.unityBanner = null;
        if (adController.listener != null) adController.listener.onBannerFailed(5);
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {
        super.onBannerLoaded(bannerView);

        // The listener is notified before the banner gets its layout or is attached.
        if (adController.listener != null) adController.listener.onAdReady();

        // Width fills the parent and height wraps the banner's content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        layoutParams.gravity = android.view.Gravity.CENTER;
        // The layout is applied to the controller's stored banner, not to the bannerView argument.
        adController.unityBanner.setLayoutParams(layoutParams);

        // Without a container, the banner is loaded and the listener notified, but nothing is
        // attached.
        if (adController.containerRef.get() != null) {
            adController.containerRef.get().addView(adController.unityBanner);
        }
    }

}
