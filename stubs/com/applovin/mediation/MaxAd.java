// Stand-in for the AppLovin MAX SDK (com.applovin): MaxAd. Plain replacement with the members the app calls.
package com.applovin.mediation;

/** A loaded ad. */
public interface MaxAd {
}
