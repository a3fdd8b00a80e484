// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): the listener of a successful form load.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J;

/** Hears that a consent form has loaded. */
public interface OnFormLoadSuccessListener {
    void onFormLoadSuccess(LoadedConsentForm form);
}
