/*
 * Reads and writes the user's browser settings in one SharedPreferences, each under a fixed key,
 * returning a default when the key is absent. Getters read the store on every call, so a value
 * written elsewhere shows on the next call. The one setter writes with apply.
 */
package SyteLio.attorney.attorney.settings;

import android.content.SharedPreferences;

import app.attorney.attorney.AdPlacement;
import app.browser.core.browser.ProxyMode;

/**
 * The user's settings, kept in SharedPreferences: one object for the app, made by AppComponentImpl
 * (SplashActivity2 names it UserPreferences).
 */
public class AppSettings {
    /**
     * Protected, so subclasses can read and write keys of their own in the same store.
     */
    protected final SharedPreferences preferences;

    public AppSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setRetryLimit(int retryLimit) {
        // apply updates the in-memory values at once and writes to disk later; it reports no
        // failure.
        preferences.edit().putInt("retry_limit", retryLimit).apply();
    }

    /** Whether pages go through the proxy chosen at start-up; on by default. */
    public ProxyMode proxyMode() {
        // A stored string naming no ProxyMode constant makes valueOf throw
        // IllegalArgumentException. An absent key gives ENABLED.
        return ProxyMode.valueOf(preferences.getString("proxy_mode", ProxyMode.ENABLED.name()));
    }

    public boolean cookiesEnabled() {
        return preferences.getBoolean("cookies", true);
    }

    /** The page a new window opens with. */
    public String homepage() {
        return preferences.getString("homepage", "about:blank");
    }

    /** Whether the open tabs are kept across starts: saved on pause, opened again at start. */
    public boolean isRestoreTabsEnabled() {
        return preferences.getBoolean("restore_tabs", true);
    }

    /** Where the ad sits on the browser screen (the ad container is at the bottom). */
    public AdPlacement getPlacement() {
        // As with proxyMode: an absent key gives BOTTOM, and an unknown stored name makes valueOf
        // throw.
        return AdPlacement.valueOf(preferences.getString("ad_placement", AdPlacement.BOTTOM.name()));
    }

    /** Whether requests to the hosts of the block list are answered empty; on by default. */
    public boolean adBlockEnabled() {
        return preferences.getBoolean("block_ads", true);
    }

    /**
     * Where the block list comes from: an http(s) URL, a file path, or "" (the default) for the
     * list bundled with the app.
     */
    public String hostsSource() {
        return preferences.getString("hosts_source", "");
    }
}
