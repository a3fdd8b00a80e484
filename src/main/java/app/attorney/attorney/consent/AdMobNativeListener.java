/*
 * Handles each loaded AdMob native ad: it replaces the one the controller held, signals readiness,
 * then inflates the a6 layout, fills it and adds it to the container.
 */
package app.attorney.attorney.consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import bf.browserfast.browserantiblokir.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdMobNativeListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdController controller;

    public AdMobNativeListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The earlier ad is destroyed before being overwritten, so the controller holds one native
        // ad at a time.
        if (controller.nativeAd != null) {
            controller.nativeAd.destroy();
        }
                        // Readiness is reported before the activity check, even when nothing ends
                        // up shown.
                        if (controller.listener != null) controller.listener.onAdReady();

                controller.nativeAd = nativeAd;
                // Once the activity is gone the ad is kept but nothing is inflated or shown.
                Activity activity = controller.activityRef.get();
                if (activity == null) return;
                NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater()
                    .inflate(R.layout.a6, activity.findViewById(android.R.id.content), false);
                AdController.populateNativeAdView(controller, controller.nativeAd, nativeAdView, true);

                // Both weak references are read again; if either was cleared, the filled view is
                // dropped.
                if (controller.containerRef.get() != null && controller.activityRef.get() != null) {
                    controller.containerRef.get().addView(nativeAdView);
                }

    }
}
