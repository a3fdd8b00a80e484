// Stand-in for the Google Mobile Ads SDK (AdMob): AdListener. Plain replacement with the members the app calls.
package com.google.android.gms.ads;

/** Ad events; every method has an empty body so subclasses may call super. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
