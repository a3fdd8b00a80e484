// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): ConsentForm. Its other spelling is
// Vgvy0SQidmUpX7RdiQIZa...lawyer.qgA9Qr6qFoBJuB62wuu9J.LoadedConsentForm (which extends this), so one form object is both.
package vendor.sdk.lawyer.consent;

/** A loaded consent form. */
public interface ConsentForm {
}
