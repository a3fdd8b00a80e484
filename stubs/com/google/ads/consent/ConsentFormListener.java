// Stand-in for the Google consent SDK (com.google.ads.consent, members the app calls): ConsentFormListener.
package com.google.ads.consent;

/** Consent form events; every method has an empty body. */
public abstract class ConsentFormListener {
    /** The form has loaded. */
    public void onConsentFormLoaded() {
    }

    /** The form has opened. */
    public void onConsentFormOpened() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }
}
