// Stand-in for the Google Mobile Ads SDK (AdMob): InterstitialAdLoadCallback. Plain replacement with the members the
// app calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** The result of an interstitial load; both methods have empty bodies so subclasses may call super. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
