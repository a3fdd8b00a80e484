/*
 * Wraps one private SharedPreferences file behind static getters and setters, each opening it
 * through the application context, so any Context can be passed. A string can sit under two keys:
 * the plain key, or the same key with the secure prefix. Every string write removes the other key,
 * so getString finds at most one. Numbers and flags use only the plain key. Every write goes
 * through apply, so it is queued rather than waited for.
 */
package app.attorney.attorney;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.webkit.WebSettings;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.List;

import SyteLio.attorney.attorney.settings.AppSettings;

/**
 * The app's key/value store: the remote configuration, the chosen proxy, the start-up flags and
 * the ad-unit lists, all in one SharedPreferences file. The start-up screen reads it as
 * PrefsUtils, the browser screen as ConfigStore.
 *
 * Secure strings arrive already encoded by SplashActivity2.encrypt and are kept apart from the
 * plain ones; getString gives back the decoded text, so a reader need not know how a value was
 * written. A plain write of the same key replaces a secure one and the other way round.
 */
public class AdConfigStore {

    private static final String FILE = "app_config";

    /** Prefix of the entries that hold secure strings. */
    private static final String SECURE = "secure:";

    private static SharedPreferences prefs(Context context) {
        // Both halves of every string key resolve to this same file, which is what lets the paired
        // removes below keep one form per key.
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // Removing the secure twin in the same edit keeps one string form per key. For example,
        // putSecureString("a", x) followed by putString("a", "b") leaves only "a" holding "b".
        prefs(context).edit().putString(key, value).remove(SECURE + key).apply();
    }

    public static void putSecureString(Context context, String key, String encoded) {
        // Mirror of putString. The plain entry goes, because getString checks it first and would
        // otherwise return the stale plain text ahead of the new secure value.
        prefs(context).edit().putString(SECURE + key, encoded).remove(key).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void setLong(Context context, String key, long value) {
        putLong(context, key, value);
    }

    /** Stores the current time under the key. */
    public static void saveTimestamp(Context context, String key) {
        putLong(context, key, System.currentTimeMillis());
    }

    /** Stores the list as a JSON array of strings, the form getString gives back to its readers. */
    public static void putList(Context context, String key, List<String> list) {
        putString(context, key, new JSONArray(list).toString());
    }

    public static void saveList(Context context, String key, List<String> list) {
        putList(context, key, list);
    }

    /** The stored text, decoded when it was stored as a secure string; "" when absent. */
    public static String getString(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // Checked first, so a plain value comes back exactly as stored, with no decoding.
        String plain = prefs.getString(key, null);
        if (plain != null) {
            return plain;
        }
        String encoded = prefs.getString(SECURE + key, null);
        if (encoded != null) {
            // Secure values are Base64 text without line breaks, and the decoded bytes are read as
            // UTF-8. Text that is not valid Base64 makes Base64.decode throw
            // IllegalArgumentException, which is not caught here.
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        }
        // An absent key gives the empty string rather than null, so callers test for emptiness, as
        // ProxyPageLoader.stored does.
        return "";
    }

    public static String readString(Context context, String key) {
        return getString(context, key);
    }

    public static String getStoredId(Context context, String key) {
        return getString(context, key);
    }

    /** 0 when absent, which the callers read as "never stored". */
    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key) {
        // Absent flags read as false and absent ints as 0, so a stored false or 0 cannot be told
        // from no value. Only hasKey can tell them apart.
        return prefs(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static int getCounter(Context context, String key) {
        return getInt(context, key);
    }

    public static boolean hasKey(Context context, String key) {
        SharedPreferences prefs = prefs(context);
        // True for either form of a string key; numbers and flags only ever have the plain key.
        return prefs.contains(key) || prefs.contains(SECURE + key);
    }

    /**
     * The value of the header the hosts-list download sends: the page engine's own user agent,
     * as the settings keep none of their own.
     */
    public static String headerValue(AppSettings settings, Application application) {
        // WebSettings.getDefaultUserAgent gives the user agent of the system web view, the same
        // text a page engine with default settings would send.
        return WebSettings.getDefaultUserAgent(application);
    }
}
