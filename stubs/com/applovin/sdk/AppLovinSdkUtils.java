// Stand-in for the AppLovin MAX SDK (com.applovin): AppLovinSdkUtils. Plain replacement with the members the app calls.
package com.applovin.sdk;

import android.content.Context;

/** Display helpers. */
public class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
