// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): NativeAdListener. Plain replacement with the members the app calls.
package com.facebook.ads;

/** Native ad events. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
