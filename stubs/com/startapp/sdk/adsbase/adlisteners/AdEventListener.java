// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): AdEventListener. Plain replacement with the members the app calls.
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/** The result of a load. */
public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
