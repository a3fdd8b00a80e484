// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeBannerAdView, the renderer of native banner ads.
// Plain replacement with the members the app calls: it renders a blank view of the type's height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/** Renders native banner ads. */
public class NativeBannerAdView {
    private NativeBannerAdView() {
    }

    /** A blank view as wide as its parent and as high as the type. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        // The ad and the attributes are ignored and the view is blank, unlike Audience Network,
        // which lays out the ad's assets in those colours.
        View view = new View(context);
        int height = StandIn.px(context, type.height);
        view.setMinimumHeight(height);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** The height of a rendered view, in dp. */
    public enum Type {
        HEIGHT_100(100);

        final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
