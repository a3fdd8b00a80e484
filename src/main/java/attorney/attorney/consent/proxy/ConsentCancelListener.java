/*
 * Handles a dialog button press by dismissing the dialog and handing control back to the splash
 * activity's network check, so startup continues instead of exiting.
 */
package attorney.attorney.consent.proxy;

import acr.browser.lightning.settings.license.SplashActivity2;

import android.content.DialogInterface;

public class ConsentCancelListener
        implements DialogInterface.OnClickListener {

    public final SplashActivity2 activity;

    public ConsentCancelListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkNetworkAndProceed();
    }
}
