// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): ConsentInformationImpl (also spelled
// StoredConsentInformation, which it extends). The status lives in SharedPreferences under "consent_status".
package vendor.sdk.lawyer.lawyer.consent.consent;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J.StoredConsentInformation;

import android.content.Context;

import vendor.sdk.lawyer.consent.ConsentInformation;

/** The consent information of this app. */
public class ConsentInformationImpl extends StoredConsentInformation implements ConsentInformation {
    public final ConsentUpdater updater;

    ConsentInformationImpl(ConsentModule module) {
        super(module.application.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE));
        updater = new ConsentUpdater(this, module.formLoader);
    }

    @Override
    public int getConsentStatus() {
        return store.preferences.getInt(KEY, UNKNOWN);
    }

    /** Forgets the stored status. */
    public void reset() {
        store.preferences.edit().remove(KEY).apply();
    }
}
