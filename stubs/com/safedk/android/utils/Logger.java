// Stand-in for the SafeDK instrumentation SDK (com.safedk): Logger. Plain replacement with the members the app calls.
package com.safedk.android.utils;

import android.util.Log;

/** Debug log. */
public class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
