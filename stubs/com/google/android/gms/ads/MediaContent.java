// Stand-in for the Google Mobile Ads SDK (AdMob): MediaContent. Plain replacement; the blank stand-in ads have no media.
package com.google.android.gms.ads;

/** The media of a native ad. */
public interface MediaContent {
}
