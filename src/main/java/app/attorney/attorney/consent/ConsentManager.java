/*
 * Works out the user's consent to ad personalization with the Google consent library and passes
 * each result to a ConsentStatusCallback. updateConsent takes a publisher ID from a stored string
 * and starts a consent info update. For requests located in the EEA or of unknown location, it
 * maps the returned status; elsewhere it reports NON_PERSONALIZED. An UNKNOWN status during
 * preload opens showConsentForm, which loads a form offering personalized and non-personalized ads
 * and shows it as soon as it loads. Errors in either step report UNKNOWN.
 */
package app.attorney.attorney.consent;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import ConfigKeys.attorney.attorney.StringDecoder;

public class ConsentManager {

    public final ConsentStatusCallback callback;
    public Context context;
    public ConsentInformation consentInformation;
    public ConsentForm consentForm;

    public ConsentManager(Context context, ConsentStatusCallback callback) {
        this.context = context;
        this.callback = callback;
        // The library's shared instance for this context; the update listener fetches it again
        // through getInstance for the region check.
        consentInformation = ConsentInformation.getInstance(context);
    }

    public void showConsentForm() {

        URL privacyUrl = null;
        // A malformed privacy URL leaves privacyUrl null, and the builder below still receives
        // that null.
        try {
            privacyUrl = new URL(AdConfig.privacyPolicyUrl);
        } catch (MalformedURLException e) {
            StringDecoder.decode(-31231166860432L);
        }

        ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);

        builder.withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Only PERSONALIZED passes through; any other closing status, UNKNOWN included, is
                // reported as NON_PERSONALIZED.
                if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                    callback.onStatus(ConsentStatus.PERSONALIZED);
                } else {
                    callback.onStatus(ConsentStatus.NON_PERSONALIZED);

                }
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormError(String error) {
                StringDecoder.decode(-30977763789968L);
                callback.onStatus(ConsentStatus.UNKNOWN);
            }

            @Override
            public void onConsentFormLoaded() {
                // consentForm is assigned before load() is called, so it is not null when this
                // callback runs.
                consentForm.show();

            }
        });

        // Both choices are offered, so closing the form can yield either PERSONALIZED or
        // NON_PERSONALIZED.
        builder.withPersonalizedAdsOption();
        builder.withNonPersonalizedAdsOption();
        // The field must be assigned before load, because the loaded callback calls show on it.
        consentForm = new ConsentForm(builder, null);

        consentForm.load();
    }

    public void updateConsent(final boolean isPreload) {

        // The stored string is searched with the pattern below, and a match replaces the default
        // publisher ID.
        String myAdId = app.attorney.attorney.AdConfigStore.readString(context, StringDecoder.decode(-31102317841552L));

        String publisherId = StringDecoder.decode(-31166742350992L);
        String pattern = StringDecoder.decode(-31171037318288L);

        // Each match overwrites publisherId, so the first group of the last match wins. With no
        // match, the decoded default stays.
        Matcher m = Pattern.compile(pattern).matcher(myAdId);
        while (m.find()) {
            publisherId = m.group(1);
        }
        // Every update request carries exactly one publisher ID, either the matched one or the
        // default.
        String[] publisherIds = {publisherId};

        ConsentInformation consentInformation = this.consentInformation;
        ConsentInfoUpdateListener updateListener = new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {

                // Only requests in the EEA or of unknown location look at the status; all others
                // get NON_PERSONALIZED at once.
                if (ConsentInformation.getInstance(context).isRequestLocationInEeaOrUnknown()) {
                    // Cases follow the declaration order of ConsentStatus: 0 UNKNOWN, 1
                    // NON_PERSONALIZED, 2 PERSONALIZED. Reordering that enum would change this
                    // mapping.
                    switch (consentStatus.ordinal()) {
                        case 0: {
                            StringDecoder.decode(-30638461373584L);
                            // Ask the user through the consent form only when preloading
                            if (isPreload) {
                                showConsentForm();
                            } else {
                                // Outside preload, an UNKNOWN status is reported as
                                // NON_PERSONALIZED without asking the user.
                                callback.onStatus(ConsentStatus.NON_PERSONALIZED);
                            }

                            break;
                        }
                        case 1: {
                            StringDecoder.decode(-30763015425168L);
                            // A stored choice, non-personalized here and personalized below, is
                            // passed through unchanged.
                            callback.onStatus(consentStatus);
                            break;
                        }
                        case 2: {
                            StringDecoder.decode(-30707180850320L);
                            callback.onStatus(consentStatus);
                            break;
                        }
                    }
                } else {
                    StringDecoder.decode(-30836029869200L);
                    callback.onStatus(ConsentStatus.NON_PERSONALIZED);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // Any update failure is reported as UNKNOWN, and the error description is dropped.
                callback.onStatus(ConsentStatus.UNKNOWN);
            }
        };


        if (!consentInformation.isTestDevice()) {
            String.valueOf(consentInformation.getHashedDeviceId()).length();
        }

        // Starts the library's asynchronous update task for the publisher ID list; its result
        // arrives in updateListener.
        new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList(publisherIds), updateListener).execute(new Void[0]);

    }

    /**
     * The only way results leave this class; each call carries one ConsentStatus value.
     */
    public interface ConsentStatusCallback {
        void onStatus(ConsentStatus status);
    }
}
