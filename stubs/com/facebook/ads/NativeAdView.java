// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeAdView, the template renderer of native ads.
// Plain replacement with the members the app calls: it renders a blank view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

/** Renders native ads with the SDK's template. */
public class NativeAdView {
    private NativeAdView() {
    }

    /** A blank view as wide as its parent and 250 dp high. */
    public static View render(Context context, NativeAd ad) {
        // The ad is ignored and the view stays blank, where Audience Network fills its template
        // with the ad's assets.
        View view = new View(context);
        int height = StandIn.px(context, 250);
        view.setMinimumHeight(height);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
