// Stand-in for the Google consent SDK (com.google.ads.consent, members the app calls): ConsentForm. The form is a blank web
// view in a full-screen dialog; a tap on it or the back key closes it, and the listener hears the stored status.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

import java.net.URL;

import standin.StandIn;

/** The consent form. */
public class ConsentForm {
    private final Builder builder;
    private Dialog dialog;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** Loads the form; the blank form is ready at once and the listener hears it on the main looper. */
    public void load() {
        StandIn.post(() -> {
            if (builder.listener != null) {
                builder.listener.onConsentFormLoaded();
            }
        });
    }

    /** Shows the form. */
    public void show() {
        // A blank page: the privacy policy URL and the ad options from the builder are ignored,
        // while the Google SDK shows its consent text with those choices.
        WebView form = new WebView(builder.context);
        dialog = new Dialog(builder.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(form);
        form.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (builder.listener != null) {
                // The form never changes the stored status, so the listener hears what was stored
                // before; in the Google SDK the user's choice is saved and reported.
                builder.listener.onConsentFormClosed(ConsentInformation.getInstance(builder.context).status(), false);
            }
        });
        dialog.show();
        if (builder.listener != null) {
            builder.listener.onConsentFormOpened();
        }
    }

    public static class Builder {
        final Context context;
        final URL privacyPolicyUrl;
        ConsentFormListener listener;
        boolean personalizedAdsOption;
        boolean nonPersonalizedAdsOption;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalised ads. */
        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        /** Offers non-personalised ads. */
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }
    }
}
