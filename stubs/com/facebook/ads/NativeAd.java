// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeAd. Plain replacement with the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** A native ad. */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
