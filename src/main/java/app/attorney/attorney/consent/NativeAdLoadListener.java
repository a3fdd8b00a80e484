package app.attorney.attorney.consent;

import android.app.Activity;

import androidx.annotation.NonNull;

import bf.browserfast.browserantiblokir.R;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {


    public final AdController controller;

    public NativeAdLoadListener(AdController controller) {
        this.controller = controller;

    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        // The previous native ad is destroyed before it is replaced, so the controller holds only
        // one.
        if (controller.secondNativeAd != null) {
            controller.secondNativeAd.destroy();
        }
        controller.secondNativeAd = nativeAd;

        // Once the activity is gone the ad is kept but not reported, inflated or shown.
        Activity activity = controller.activityRef.get();
        if (activity == null) return;
        // The content view supplies layout params, but the view is not attached here.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_view, activity.findViewById(android.R.id.content), false);

        AdController.populateNativeAdView(controller, controller.secondNativeAd, adView, false);

        if (controller.listener != null)
            controller.listener.onAdReady();

        // If the container is gone, the ad is still kept and reported as loaded but never added to
        // the screen.
        if (controller.containerRef.get() != null) {
            controller.containerRef.get().addView(adView);
        }

    }
}
