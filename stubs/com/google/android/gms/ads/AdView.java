// Stand-in for the Google Mobile Ads SDK (AdMob): AdView, the banner view. Plain replacement with the members the
// app calls: a blank view of the ad size; a load finishes on the main looper (blank ad, or no fill when
// stubs.ads.fill=false).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import standin.StandIn;

/** A blank banner view. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        setMinimumWidth(StandIn.px(getContext(), size.width));
        setMinimumHeight(StandIn.px(getContext(), size.height));
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || adListener == null) {
                return;
            }
            if (fills) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /**
     * Empty here, while the SDK pauses the banner and its refresh until resume.
     */
    public void pause() {
    }

    public void resume() {
    }

    /** After this, no pending load reports back. */
    public void destroy() {
        destroyed = true;
    }
}
