// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): ConsentUpdater.
package vendor.sdk.lawyer.lawyer.consent.consent;

import java.util.concurrent.Executor;

/** Runs consent information updates: later, on the main looper (the stand-in has nothing to fetch). */
public class ConsentUpdater {
    public final Executor executor = MainThread.handler::post;
    final ConsentInformationImpl information;
    final FormLoader formLoader;

    ConsentUpdater(ConsentInformationImpl information, FormLoader formLoader) {
        this.information = information;
        this.formLoader = formLoader;
    }
}
