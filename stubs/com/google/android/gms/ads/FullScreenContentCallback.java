// Stand-in for the Google Mobile Ads SDK (AdMob): FullScreenContentCallback. Plain replacement with the members the
// app calls.
package com.google.android.gms.ads;

/** Events of a full-screen ad; every method has an empty body so subclasses may call super. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
