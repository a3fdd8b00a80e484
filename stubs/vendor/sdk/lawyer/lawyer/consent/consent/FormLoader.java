// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): FormLoader.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

/** Holds the form content the last update made available, and builds form components. */
public class FormLoader {
    public final AtomicReference<FormContent> contentRef = new AtomicReference<>();
    public final Provider<FormComponent.Builder> componentBuilderProvider;

    FormLoader(Application application) {
        componentBuilderProvider = () -> new FormComponent.Builder(application);
    }
}
