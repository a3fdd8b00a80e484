// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): the consent information; its one
// implementation is vendor.sdk.lawyer.lawyer.consent.consent.ConsentInformationImpl (which extends this), so one
// object is both.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J;

import android.content.SharedPreferences;

/** The consent information and its store. */
public abstract class StoredConsentInformation {
    /** The key the status is stored under. */
    public static final String KEY = "consent_status";

    public final Store store;

    protected StoredConsentInformation(SharedPreferences preferences) {
        store = new Store(preferences);
    }

    /** The SharedPreferences that hold the status. */
    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
