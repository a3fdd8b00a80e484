// Stand-in for the AppLovin MAX SDK (com.applovin): MaxAdView, the banner/MREC view. Plain replacement with the members the
// app calls: a blank view (the caller sizes it); a load finishes on the main looper (blank ad, or no fill when
// stubs.ads.fill=false).
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIn;

/** A blank banner view. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;
    /**
     * autoRefresh is only stored and never read, so no reload is ever scheduled, unlike the MAX
     * SDK, whose banners refresh on a timer until stopAutoRefresh.
     */
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fills) {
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

    public void startAutoRefresh() {
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    /** After this, no pending load reports back. */
    public void destroy() {
        destroyed = true;
    }
}
