// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): StartAppAd, the interstitial. Plain replacement with the members the app
// calls: a load finishes on the main looper (ready, or failed when stubs.ads.fill=false); showAd runs the displayed
// and hidden callbacks. The splash ad is not shown.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.StandIn;

/** An interstitial; ready, it can be shown once. */
public class StartAppAd extends Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    /** The splash ad: the stand-in shows none. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            ready = fills;
            if (fills) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the ready ad: displayed, then hidden; false when none is ready. */
    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            return false;
        }
        ready = false;
        StandIn.post(() -> {
            listener.adDisplayed(this);
            // Hidden follows at once here, unlike the SDK, which reports it when the user closes
            // the ad.
            listener.adHidden(this);
        });
        return true;
    }
}
