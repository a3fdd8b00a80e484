// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the activity callbacks of a shown
// form: when its activity is destroyed, the form closes with an error.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import vendor.sdk.lawyer.lawyer.consent.consent.ConsentException;

/** Watches the activity a form is shown over. */
public class FormLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private final ConsentFormImpl form;
    private final Activity activity;

    public FormLifecycleCallbacks(ConsentFormImpl form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity) {
            form.close(new ConsentException(1, "Activity is destroyed.").toError());
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }
}
