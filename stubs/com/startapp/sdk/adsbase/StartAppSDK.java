// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): StartAppSDK. Plain replacement with the members the app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** SDK set-up: the stand-in only records the app id. */
public class StartAppSDK {
    static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        // returnAds is ignored here, unlike the SDK.
        StartAppSDK.appId = appId;
    }
}
