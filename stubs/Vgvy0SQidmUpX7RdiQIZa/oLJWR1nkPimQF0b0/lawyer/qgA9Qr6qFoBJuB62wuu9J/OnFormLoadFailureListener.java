// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): the listener of a failed form load.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J;

/** Hears that a consent form failed to load. */
public interface OnFormLoadFailureListener {
    void onFormLoadFailure(FormError formError);
}
