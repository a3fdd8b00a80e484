// Stand-in for the AppLovin MAX SDK (com.applovin): MaxInterstitialAd. Plain replacement with the members the app calls: a
// load finishes on the main looper (ready, or no fill when stubs.ads.fill=false); showAd runs the displayed and
// hidden callbacks.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIn;

/** An interstitial; ready, it can be shown once. */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fills) {
                ready = true;
                listener.onAdLoaded(new MaxAd() {
                });
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                    @Override
                    public int getCode() {
                        return 204;
                    }

                    @Override
                    public String getMessage() {
                        return "No Fill";
                    }
                });
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ready ad: displayed, then hidden. Does nothing when none is ready. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd() {
        };
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            // Displayed and hidden follow at once with nothing on screen, unlike the MAX SDK,
            // which shows a full-screen ad and reports hidden only when the user closes it.
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }
}
