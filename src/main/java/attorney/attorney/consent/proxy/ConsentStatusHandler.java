/*
 * Consent status callback that decides how startup continues: it builds an HTML loader whose
 * result listener resumes license verification, then either loads the form or closes the loader's
 * dialog and verifies the license directly.
 */
package attorney.attorney.consent.proxy;

import app.attorney.attorney.consent.ConsentManager;
import app.attorney.attorney.consent.HtmlAdLoader;


import acr.browser.lightning.settings.license.SplashActivity2;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ConsentStatusHandler implements ConsentManager.ConsentStatusCallback {

    public final SplashActivity2 activity;

    public ConsentStatusHandler(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(ConsentStatus status) {

        HtmlAdLoader loader = new HtmlAdLoader(
                activity,
                new DownloadStore(activity)
        );

        // The status argument is unused; only the request location decides, with EEA or unknown
        // loading the form.
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            loader.load(false);
        } else {
            loader.dialog.close();
            activity.verifyLicense();
        }
    }
}
