// Stand-in for the AppLovin MAX SDK (com.applovin): MaxAdViewAdListener. Plain replacement with the members the app calls.
package com.applovin.mediation;

/** Banner and MREC events. */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
