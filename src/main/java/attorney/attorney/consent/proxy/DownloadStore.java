/*
 * Result listener for the HTML loader that ignores the result code and continues startup by asking
 * the splash activity to verify its license.
 */
package attorney.attorney.consent.proxy;

import app.attorney.attorney.consent.HtmlAdLoader;

import acr.browser.lightning.settings.license.SplashActivity2;

public class DownloadStore implements HtmlAdLoader.ResultListener {

    public final SplashActivity2 activity;

    public DownloadStore(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.verifyLicense();
    }
}
