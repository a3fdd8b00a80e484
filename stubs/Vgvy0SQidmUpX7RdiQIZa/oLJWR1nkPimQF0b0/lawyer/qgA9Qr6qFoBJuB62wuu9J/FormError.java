// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): the form error.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J;

/** An error of the consent SDK: a code and a message. */
public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
