// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the SDK's failure, the same as
// vendor.sdk.lawyer.lawyer.consent.consent.ConsentException.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J.FormError;

import vendor.sdk.lawyer.lawyer.consent.consent.ConsentException;

/** A failure inside the SDK. */
public class L4iSZiU7P6HAh7e4uFwz extends ConsentException {
    public L4iSZiU7P6HAh7e4uFwz(int code, String message) {
        super(code, message);
    }

    /** The form error it stands for. */
    public FormError attorney() {
        return toError();
    }
}
