// Stand-in for the Google Mobile Ads SDK (AdMob): LoadAdError. Plain replacement with the members the app calls.
package com.google.android.gms.ads;

/** The error of a failed ad load (the stand-ins fail with code 3, "No fill."). */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
