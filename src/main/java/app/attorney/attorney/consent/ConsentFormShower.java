/*
 * When a consent form finishes loading, stores it on the shared HtmlAdLoader and uses the stored
 * consent status to decide whether to show it. With status REQUIRED, the form is shown once, on
 * the main thread, in a full-screen translucent dialog, and both dismissal and show failures go to
 * HtmlAdLoader.handleFormDismissed. Any other status goes straight to the loader's listener. The
 * loader's activity, consentInformation and listener are read here, so they must be set before the
 * form loads.
 */
package app.attorney.attorney.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.FormLifecycleCallbacks;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.SdkException;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.ConsentFormImpl;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.StoredConsentInformation;

import vendor.sdk.lawyer.consent.ConsentInformation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import java.util.Objects;
import ConfigKeys.attorney.attorney.StringDecoder;

public class ConsentFormShower implements Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.OnFormLoadSuccessListener {


    public final HtmlAdLoader adLoader;

    public ConsentFormShower(HtmlAdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onFormLoadSuccess(Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm form) {

        // The form is stored before the status check, so it stays reachable on the loader even
        // when it is not shown.
        adLoader.consentForm = form;
        // The cast requires consentInformation to be a StoredConsentInformation; any other type
        // throws ClassCastException here.
        int consentStatus = ((StoredConsentInformation) adLoader.consentInformation).store.preferences

                .getInt("consent_status", ConsentInformation.UNKNOWN);
        // Only a stored "consent_status" of REQUIRED leads to showing the form. Any other value,
        // including the default UNKNOWN when the key is unset, is reported as it is.
        if (consentStatus == ConsentInformation.REQUIRED) {
            Activity activity = adLoader.activity;
            Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm.OnFormDismissedListener dismissListener =
                    new Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm.OnFormDismissedListener() {

                @Override
                public void onFormDismissed(@Nullable Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError adError) {
                    HtmlAdLoader.handleFormDismissed(adLoader);
                }
            };

            // Shows the loaded consent form in a full-screen dialog; it may be shown only once.
            ConsentFormImpl formImpl = (ConsentFormImpl) form;
            Objects.requireNonNull(formImpl);
            // The thread is checked before the shown flag is touched, so a call off the main
            // thread throws without using up the single show.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet flips the flag atomically, so a second show ends the flow through the
            // dismiss handler instead of opening another dialog.
            if (!formImpl.shown.compareAndSet(false, true)) {
                new SdkException(3, "ConsentForm#show can only be invoked once.").toError();
                HtmlAdLoader.handleFormDismissed(adLoader);
            } else {
                FormLifecycleCallbacks lifecycleCallbacks = new FormLifecycleCallbacks(formImpl, activity);
                formImpl.application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                formImpl.lifecycleCallbacks.set(lifecycleCallbacks);
                formImpl.host.activity = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(formImpl.formView);
                // A non-cancelable dialog is not closed by the back key or by touches outside it;
                // only the form can end it.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                // If there is no window, the flow ends as a dismissal, and the shown flag and the
                // registered lifecycle callbacks stay set.
                if (window == null) {
                    new SdkException(3, "Activity with null windows is passed in.").toError();
                    HtmlAdLoader.handleFormDismissed(adLoader);
                } else {
                    // The form covers the whole activity on a transparent background.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dismiss listener is stored only on this successful path; the failure
                    // paths above call handleFormDismissed directly.
                    formImpl.dismissedListener.set(dismissListener);
                    dialog.show();
                    formImpl.dialog = dialog;
                }
            }
        } else {
            StringDecoder.decode(-31673548491920L);
            // The raw stored int goes to the same listener that receives -13 from
            // ConsentDismissListener, so status values and that failure code share one channel.
            adLoader.listener.onResult(((StoredConsentInformation) adLoader.consentInformation).store.preferences

                    .getInt("consent_status", ConsentInformation.UNKNOWN));
        }
    }

}
