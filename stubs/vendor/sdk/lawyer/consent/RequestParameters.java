// Stand-in for the form consent SDK (public part; spelled vendor.sdk.lawyer.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.qgA9Qr6qFoBJuB62wuu9J): RequestParameters.
package vendor.sdk.lawyer.consent;

/** Parameters of a consent information update; the stand-in uses none. */
public class RequestParameters {
    public RequestParameters(Builder builder, Object unused) {
    }

    public static class Builder {
    }
}
