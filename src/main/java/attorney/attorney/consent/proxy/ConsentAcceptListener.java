/*
 * Handles a dialog button press by dismissing the dialog and then calling exitApp(true) on the
 * splash activity it was built with, whichever button was pressed.
 */
package attorney.attorney.consent.proxy;

import acr.browser.lightning.settings.license.SplashActivity2;

import android.content.DialogInterface;

public class ConsentAcceptListener
        implements DialogInterface.OnClickListener {

    public final SplashActivity2 activity;

    public ConsentAcceptListener(SplashActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.exitApp(true);
    }
}
