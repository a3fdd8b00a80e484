// Stand-in for the Google consent SDK (com.google.ads.consent, members the app calls): ConsentStatus.
package com.google.ads.consent;

/** The user's consent to ad personalisation; UNKNOWN comes first. */
public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
