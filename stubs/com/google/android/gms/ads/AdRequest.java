// Stand-in for the Google Mobile Ads SDK (AdMob): AdRequest. Plain replacement with the members the app calls.
package com.google.android.gms.ads;

/** An ad request; it carries nothing in the stand-in. */
public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
