/*
 * A Runnable that shows a toast with the versionName of the app's own package, read from the
 * PackageManager.
 */
package app.browser.core.consent.actions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * The click on the about screen's version preference: shows the installed version of the app.
 */
public class PreferenceClickAction implements Runnable {

    private final Fragment fragment;

    public PreferenceClickAction(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity activity = fragment.getActivity();
        // A fragment detached from its activity has none, so the click then does nothing.
        if (activity == null) {
            return;
        }
        try {
            // Flags 0 asks for the base PackageInfo, which already carries versionName.
            String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            Toast.makeText(activity, version, Toast.LENGTH_SHORT).show();
        } catch (PackageManager.NameNotFoundException e) {
            // the app itself is always installed
        }
    }
}
