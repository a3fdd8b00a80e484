// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the SDK's failure, the same as
// vendor.sdk.lawyer.lawyer.consent.consent.ConsentException.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import vendor.sdk.lawyer.lawyer.consent.consent.ConsentException;

/** A failure inside the SDK; toError() gives the form error it stands for. */
public class SdkException extends ConsentException {
    public SdkException(int code, String message) {
        super(code, message);
    }
}
