/*
 * Close callback for a form that always stores true under a preference key and then resumes
 * startup through the splash activity's network check.
 */
package attorney.attorney.consent.proxy;

import app.attorney.attorney.AdConfigStore;


import acr.browser.lightning.settings.license.SplashActivity2;
import ConfigKeys.attorney.attorney.StringDecoder;

public class ConsentFormCloseListener implements ui.lawyer.attorney.attorney.lawyer.OnCloseListener {

    public final SplashActivity2 activity;

    public ConsentFormCloseListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        // The result argument is never read, so every close takes this same path.
        AdConfigStore.putBoolean(activity, StringDecoder.decode(-6745558305936L), true);
        activity.checkNetworkAndProceed();
    }
}
