// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): the consent form (the same type as
// vendor.sdk.lawyer.consent.ConsentForm, which it extends), and its dismissal listener attorney_2.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J;

import androidx.annotation.Nullable;

import vendor.sdk.lawyer.consent.ConsentForm;

/** A loaded consent form. */
public interface attorney extends ConsentForm {

    /** Hears that the shown form was dismissed; the error is null when the user closed it. */
    interface attorney_2 {
        void attorney(@Nullable FormError formError);
    }
}
