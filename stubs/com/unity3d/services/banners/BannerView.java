// Stand-in for the Unity Ads SDK (com.unity3d): BannerView. Plain replacement with the members the app calls: a blank
// view of the banner size; a load finishes on the main looper (loaded, or no fill when stubs.ads.fill=false).
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.FrameLayout;

import standin.StandIn;

/** A blank banner view. */
public class BannerView extends FrameLayout {
    private final String placementId;
    private Listener listener;
    private boolean destroyed;

    public BannerView(Context context, String placementId, UnityBannerSize size) {
        super(context);
        this.placementId = placementId;
        setMinimumWidth(StandIn.px(context, size.width));
        setMinimumHeight(StandIn.px(context, size.height));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (fills) {
                // Never calls onBannerLeftApplication, which the SDK reports when a tap on the ad
                // leaves the app.
                listener.onBannerLoaded(this);
            } else {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            }
        });
    }

    /** After this, no pending load reports back. */
    public void destroy() {
        destroyed = true;
    }

    /** Banner events; every method has an empty body so subclasses may call super. */
    public abstract static class Listener {
        public void onBannerLoaded(BannerView bannerView) {
        }

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }
}
