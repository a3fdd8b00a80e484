// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the main-thread handler, the same as
// vendor.sdk.lawyer.lawyer.consent.consent.MainThread.handler.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import android.os.Handler;

import vendor.sdk.lawyer.lawyer.consent.consent.MainThread;

/** The main-thread handler. */
public final class MainThreadHandler {
    public static final Handler handler = MainThread.handler;

    private MainThreadHandler() {
    }
}
