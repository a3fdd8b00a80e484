// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): ConsentInformation.
package vendor.sdk.lawyer.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError;

/** The consent state of this app. */
public interface ConsentInformation {
    /** Consent status values as stored under "consent_status". */
    int UNKNOWN = 0;
    int NOT_REQUIRED = 1;
    int REQUIRED = 2;
    int OBTAINED = 3;

    /** The stored status, as the last update reported it. */
    int getConsentStatus();

    /** Hears that an update succeeded; the status is then stored. */
    interface OnUpdateSuccessListener {
        default void onConsentInfoUpdateSuccess() {
        }
    }

    /** Hears that an update failed. */
    interface OnUpdateFailureListener {
        default void onConsentInfoUpdateFailure(FormError formError) {
        }
    }
}
