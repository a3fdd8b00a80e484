// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): ConsentModule, the SDK's object graph for
// one application.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.app.Application;
import android.content.Context;

import vendor.sdk.lawyer.consent.ConsentInformation;

/** The consent information and form loader of one application. */
public class ConsentModule {
    private static ConsentModule instance;

    final Application application;
    final FormLoader formLoader;
    final ConsentInformationImpl information;

    private ConsentModule(Application application) {
        this.application = application;
        formLoader = new FormLoader(application);
        information = new ConsentInformationImpl(this);
    }

    public static synchronized ConsentModule from(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new ConsentModule(application);
        }
        return instance;
    }

    public ConsentInformation getConsentInformation() {
        return information;
    }

    public FormLoader getFormLoader() {
        return formLoader;
    }
}
