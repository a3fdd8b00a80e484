// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): AdListener. Plain replacement with the members the app calls.
package com.facebook.ads;

/** Ad events. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
