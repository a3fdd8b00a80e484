// Stand-in for the form consent SDK (internal part; spelled vendor.sdk.lawyer.lawyer.consent.consent and
// Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.lawyer.qgA9Qr6qFoBJuB62wuu9J.qgA9Qr6qFoBJuB62wuu9J): ConsentUpdateTask.
package vendor.sdk.lawyer.lawyer.consent.consent;

import android.app.Activity;
import android.content.SharedPreferences;

import vendor.sdk.lawyer.consent.ConsentInformation;
import vendor.sdk.lawyer.consent.RequestParameters;

import standin.StandIn;

/**
 * One consent information update. Outside the consent region (the stand-in setting stubs.consent.region) consent is
 * not required; inside it, it is required until obtained. The status is stored, a blank form is made available, and
 * the success listener hears it.
 */
public class ConsentUpdateTask implements Runnable {
    private final ConsentUpdater updater;
    private final ConsentInformation.OnUpdateSuccessListener onSuccess;

    public ConsentUpdateTask(ConsentUpdater updater, Activity activity, RequestParameters parameters,
                             ConsentInformation.OnUpdateSuccessListener onSuccess,
                             ConsentInformation.OnUpdateFailureListener onFailure) {
        this.updater = updater;
        this.onSuccess = onSuccess;
    }

    /**
     * Status comes from the region setting with no server request, and the failure listener is
     * never called; the SDK's update instead fetches consent information remotely and can fail.
     */
    @Override
    public void run() {
        SharedPreferences store = updater.information.store.preferences;
        int status = updater.information.getConsentStatus();
        if (!StandIn.inConsentRegion()) {
            status = ConsentInformation.NOT_REQUIRED;
        } else if (status != ConsentInformation.OBTAINED) {
            status = ConsentInformation.REQUIRED;
        }
        store.edit().putInt(ConsentInformationImpl.KEY, status).commit();
        updater.formLoader.contentRef.set(new FormContent("about:blank", ""));
        onSuccess.onConsentInfoUpdateSuccess();
    }
}
