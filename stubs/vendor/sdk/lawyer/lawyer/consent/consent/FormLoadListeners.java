// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormLoadListeners.
package vendor.sdk.lawyer.lawyer.consent.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.OnFormLoadFailureListener;
import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.OnFormLoadSuccessListener;

/** Who hears the outcome of a form load. */
public class FormLoadListeners {
    final OnFormLoadSuccessListener success;
    final OnFormLoadFailureListener failure;

    public FormLoadListeners(OnFormLoadSuccessListener success, OnFormLoadFailureListener failure, Object unused) {
        this.success = success;
        this.failure = failure;
    }
}
