// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): Banner. Plain replacement with the members the app calls: a blank
// 50 dp high view; a load finishes on the main looper (received, or failed when stubs.ads.fill=false).
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

/** A blank banner view. */
public class Banner extends FrameLayout {
    private final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        setMinimumHeight(StandIn.px(context, 50));
    }

    public void loadAd() {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (fills) {
                // Never calls onImpression or onClick, which the SDK's banner reports on display
                // and tap.
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }
}
