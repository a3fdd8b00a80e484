// Stand-in for the Google consent SDK (com.google.ads.consent, members the app calls): ConsentInfoUpdateListener.
package com.google.ads.consent;

/** The result of a consent information update. */
public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
