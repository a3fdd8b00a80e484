/*
 * Reaches the component held by the BrowserApp application from any of the app's contexts, by
 * going through the application context.
 */
package browserapp.core.common.di;

import acr.browser.lightning.BrowserApp;

import android.content.Context;

/** Finds the app's object graph from any context of the app. */
public final class Injector {
    private Injector() {
    }

    public static AppComponentImpl getAppComponent(Context context) {
        return ((BrowserApp) context.getApplicationContext()).getAppComponent();
    }
}
