// Stand-in for the Google consent SDK (com.google.ads.consent, members the app calls): ConsentInformation. The status is
// kept in SharedPreferences ("mobileads_consent", key "consent_status") and an update reports it; whether the device
// counts as in the consent region is the stand-in setting stubs.consent.region (false by default).
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import standin.StandIn;

/** The consent state of this app. */
public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ConsentInformation(app);
        }
        return instance;
    }

    /** Whether the request counts as coming from the consent region (the stand-in setting). */
    public boolean isRequestLocationInEeaOrUnknown() {
        return StandIn.inConsentRegion();
    }

    /** Whether this is a registered test device: never in the stand-in. */
    public boolean isTestDevice() {
        return false;
    }

    /** The hashed device id: MD5 of the Android id ("emulator" when there is none), upper-case hex. */
    public String getHashedDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            byte[] hash = MessageDigest.getInstance("MD5")
                    .digest((id == null ? "emulator" : id).getBytes(StandardCharsets.UTF_8));
            return String.format(Locale.US, "%032X", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    SharedPreferences prefs() {
        return context.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
    }

    /** The stored status, UNKNOWN when none is stored. */
    ConsentStatus status() {
        return ConsentStatus.valueOf(prefs().getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }

    /** Updates the consent information; the listener hears the stored status on the main looper. */
    public static class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                                     ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute(Void... params) {
            // No request is made and the URL and publisher ids are ignored, so
            // onFailedToUpdateConsentInfo never fires; the Google SDK asks its server instead.
            ConsentStatus status = information.status();
            new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
        }
    }
}
