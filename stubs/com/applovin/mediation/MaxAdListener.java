// Stand-in for the AppLovin MAX SDK (com.applovin): MaxAdListener. Plain replacement with the members the app calls.
package com.applovin.mediation;

/** Ad events. */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
