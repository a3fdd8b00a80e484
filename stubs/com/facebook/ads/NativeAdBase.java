// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeAdBase, what native and native banner ads share.
// Plain replacement with the members the app calls: a load finishes on the main looper (a blank ad, or no fill when
// stubs.ads.fill=false).
package com.facebook.ads;

import android.content.Context;

import standin.StandIn;

/** A native ad (blank in the stand-in). */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean destroyed;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public Ad.LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new Ad.LoadAdConfig<>();
    }

    public void loadAd(Ad.LoadAdConfig<NativeAdListener> config) {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || config.listener == null) {
                return;
            }
            if (fills) {
                // onMediaDownloaded is never called, unlike Audience Network, where a native ad
                // reports its downloaded media.
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError(1001, "No Fill"));
            }
        });
    }

    /** After this, no pending load reports back. */
    public void destroy() {
        destroyed = true;
    }
}
