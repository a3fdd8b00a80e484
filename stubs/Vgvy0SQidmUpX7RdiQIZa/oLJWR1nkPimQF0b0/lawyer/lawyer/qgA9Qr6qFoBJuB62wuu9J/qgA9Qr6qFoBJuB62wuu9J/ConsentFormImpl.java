// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the consent form object, the one
// implementation of the form type (Vgvy0SQidmUpX7RdiQIZa...qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm, which is also
// vendor.sdk.lawyer.consent.ConsentForm). The app shows its view (a blank web view) in a full-screen dialog; a tap on
// the view closes the form: consent counts as obtained, the dialog goes and the dismissal listener hears it.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** A loaded consent form. */
public class ConsentFormImpl implements LoadedConsentForm {
    /** Set once the form has been shown; a form shows once. */
    public final AtomicBoolean shown = new AtomicBoolean();
    public final Application application;
    /** The activity callbacks registered while the form is shown. */
    public final AtomicReference<FormLifecycleCallbacks> lifecycleCallbacks = new AtomicReference<>();
    /** The activity the form is shown over. */
    public final Host host = new Host();
    /** The form's view. */
    public final View formView;
    /** Hears the dismissal of the shown form. */
    public final AtomicReference<LoadedConsentForm.OnFormDismissedListener> dismissedListener = new AtomicReference<>();
    /** The dialog the form is shown in. */
    public Dialog dialog;
    private final StoredConsentInformation information;

    public ConsentFormImpl(Application application, View formView, StoredConsentInformation information) {
        this.application = application;
        this.formView = formView;
        this.information = information;
        formView.setOnClickListener(v -> dismiss());
    }

    /** The user closes the form: consent is obtained (3). */
    public void dismiss() {
        information.store.preferences.edit().putInt(StoredConsentInformation.KEY, 3).commit();
        close(null);
    }

    /** Takes the form down and tells the dismissal listener, with the error if it did not end by the user. */
    void close(FormError error) {
        Dialog dialog = this.dialog;
        this.dialog = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        FormLifecycleCallbacks callbacks = lifecycleCallbacks.getAndSet(null);
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        host.activity = null;
        LoadedConsentForm.OnFormDismissedListener listener = dismissedListener.getAndSet(null);
        if (listener != null) {
            listener.onFormDismissed(error);
        }
    }

    /** Holds the activity the form is shown over. */
    public static final class Host {
        public Activity activity;
    }
}
