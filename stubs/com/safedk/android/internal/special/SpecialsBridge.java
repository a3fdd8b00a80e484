// Stand-in for the SafeDK instrumentation SDK (com.safedk): SpecialsBridge, its wrapper around ad calls. Plain
// replacement with the members the app calls.
package com.safedk.android.internal.special;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Forwards wrapped ad calls to the ad SDK. */
public class SpecialsBridge {
    private SpecialsBridge() {
    }

    /** Shows the AdMob interstitial. */
    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        ad.show(activity);
    }
}
