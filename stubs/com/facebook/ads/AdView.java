// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): AdView, the banner view. Plain replacement with the members
// the app calls: a blank view of the banner height; a load finishes on the main looper (blank ad, or no fill when
// stubs.ads.fill=false).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

/** A blank banner view. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinimumHeight(StandIn.px(context, adSize.height));
    }

    public Ad.LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new Ad.LoadAdConfig<>();
    }

    public void loadAd(Ad.LoadAdConfig<AdListener> config) {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || config.listener == null) {
                return;
            }
            if (fills) {
                // A fill reports only onAdLoaded; onLoggingImpression and onAdClicked never fire
                // here, unlike Audience Network, which logs an impression once the banner shows.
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
