// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): InterstitialAdListener. Plain replacement with the members the app calls.
package com.facebook.ads;

/** Interstitial events. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
