// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeBannerAd. Plain replacement with the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** A native banner ad. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
