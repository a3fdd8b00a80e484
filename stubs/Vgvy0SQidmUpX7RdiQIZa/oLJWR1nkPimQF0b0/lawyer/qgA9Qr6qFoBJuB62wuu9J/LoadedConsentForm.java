// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): the consent form (the same type as
// vendor.sdk.lawyer.consent.ConsentForm, which it extends), and its dismissal listener OnFormDismissedListener.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J;

import androidx.annotation.Nullable;

import vendor.sdk.lawyer.consent.ConsentForm;

/** A loaded consent form. */
public interface LoadedConsentForm extends ConsentForm {

    /** Hears that the shown form was dismissed; the error is null when the user closed it. */
    interface OnFormDismissedListener {
        void onFormDismissed(@Nullable FormError formError);
    }
}
