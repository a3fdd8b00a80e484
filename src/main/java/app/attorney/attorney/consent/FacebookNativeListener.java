/*
 * Handles Facebook native banner events for the shared AdController. Errors and clicks report
 * failure code 2. A load renders the stored ad with colours and a background chosen by the app's
 * placement. It then wraps the view in a padded layout and adds it to the container. The loaded ad
 * must be the controller's current facebookNativeBannerAd, so the load and click paths share that
 * field.
 */
package app.attorney.attorney.consent;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import bf.browserfast.browserantiblokir.R;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

import app.attorney.attorney.AdPlacement;
import ConfigKeys.attorney.attorney.StringDecoder;

public class FacebookNativeListener implements NativeAdListener {
    public final AdController controller;

    public FacebookNativeListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        StringDecoder.decode(-3489973095568L);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // the decoded messages are not used
        StringDecoder.decode(-3704721460368L);
        adError.getErrorMessage();
        StringDecoder.decode(-3850750348432L);
        adError.getErrorCode();
        StringDecoder.decode(-3863635250320L);
        if (adError.getErrorCode() == 1000) {
            StringDecoder.decode(-3872225184912L);
        }
        if (controller.listener != null) controller.listener.onBannerFailed(2);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        StringDecoder.decode(-4056908778640L);
        NativeBannerAd bannerAd = controller.facebookNativeBannerAd;
        // Only the ad currently stored on the controller is rendered. One cleared by a click, or
        // replaced, fails this identity check and is ignored.
        if (bannerAd != null && bannerAd == ad) {
            Activity activity = controller.activityRef.get();
            NativeAdViewAttributes attributes = new NativeAdViewAttributes(activity);
            // TOP keeps the default attributes. Any other placement gets white title, light-gray
            // description, white button and border, and black button text.
            if (controller.appSettings.getPlacement().equals(AdPlacement.TOP)) {
                StringDecoder.decode(-4288837012624L);
            } else {
                attributes.setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonBorderColor(Color.WHITE)
                        .setButtonTextColor(Color.BLACK);
            }

            // Readiness is reported before the activity check, so it fires even when nothing is
            // rendered.
            if (controller.listener != null) controller.listener.onAdReady();
            // Once the activity is gone there is nothing to render into.
            if (activity == null) return;

            // The height type is fixed, whatever the placement.
            NativeBannerAdView.Type type = NativeBannerAdView.Type.HEIGHT_100;
            View adView = NativeBannerAdView.render(activity, controller.facebookNativeBannerAd, type, attributes);
            // Each of TOP, BOTTOM and MIDDLE gets its own drawable. Any other placement leaves the
            // rendered view's background unchanged.
            if (controller.appSettings.getPlacement().equals(AdPlacement.TOP)) {
                adView.setBackground(ContextCompat.getDrawable(activity, R.drawable.e_));
            } else if (controller.appSettings.getPlacement().equals(AdPlacement.BOTTOM)) {
                adView.setBackground(ContextCompat.getDrawable(activity, R.drawable.eb));
            } else if (controller.appSettings.getPlacement().equals(AdPlacement.MIDDLE)) {
                adView.setBackground(ContextCompat.getDrawable(activity, R.drawable.ea));
            }

            // Both weak references are checked again before attaching. If either was cleared, the
            // rendered view is discarded.
            if (controller.containerRef.get() != null && controller.activityRef.get() != null) {
                LinearLayout linearLayout = new LinearLayout(activity);
                // CryptoUtils.dpToPx(2, true) gives the padding used on all four sides of the
                // wrapper.
                int padding = CryptoUtils.dpToPx(2, true);
                linearLayout.setPadding(padding, padding, padding, padding);
                linearLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bs));
                linearLayout.addView(adView);
                controller.containerRef.get().addView(linearLayout);
            }
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // A click destroys and nulls the ad, so any later onAdLoaded fails the identity check
        // above. The listener then gets failure code 2.
        controller.facebookNativeBannerAd.destroy();
        controller.facebookNativeBannerAd = null;
        if (controller.listener != null) controller.listener.onBannerFailed(2);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        StringDecoder.decode(-4361851456656L);
    }
}
