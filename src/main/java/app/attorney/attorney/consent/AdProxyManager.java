/*
 * Decides for each request whether AdMob may be asked for an ad, using the consent status
 * ConsentModule keeps, and builds a plain request when it may.
 */
package app.attorney.attorney.consent;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import vendor.sdk.lawyer.consent.ConsentInformation;
import vendor.sdk.lawyer.lawyer.consent.consent.ConsentModule;

/**
 * Builds the AdMob ad requests by the consent the user has given, as the consent form stored it.
 * The kind names what the request is for: 0 a banner or an interstitial, 1 and 2 the two native
 * slots; all kinds are built alike.
 */
public class AdProxyManager {
    public final Context context;

    public AdProxyManager(Context context) {
        this.context = context;
    }

    /**
     * The request, or null while the stored status says consent is required and not yet given:
     * then no AdMob ad may be requested and the callers go on to the next network.
     */
    public AdRequest buildRequest(int kind) {
        // The status is read fresh on every call, so consent given through the form takes effect
        // on the next request without rebuilding this object.
        int status = ConsentModule.from(context).getConsentInformation().getConsentStatus();
        if (status == ConsentInformation.REQUIRED) {
            return null;
        }
        return new AdRequest.Builder().build();
    }
}
