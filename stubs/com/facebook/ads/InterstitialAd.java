// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): InterstitialAd. Plain replacement with the members the app
// calls: a load finishes on the main looper (loaded, or no fill when stubs.ads.fill=false); show runs the displayed
// and dismissed callbacks.
package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

/** An interstitial; loaded, it can be shown once. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Ad.LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new Ad.LoadAdConfig<>();
    }

    public void loadAd(Ad.LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fills) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad: displayed, then dismissed; false when none is loaded. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            // Displayed and dismissed follow at once with nothing shown and no impression logged,
            // unlike Audience Network, which opens a full-screen ad and reports dismissal only
            // when the user closes it.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
