/*
 * Binds a plain Runnable to a preference, so a settings screen can attach an action to a click
 * without writing a listener class of its own.
 */
package app.browser.core.settings.base;

import android.preference.Preference;

/**
 * Runs an action when its preference is clicked, and marks the click as handled.
 */
public class PreferenceClickWrapper implements Preference.OnPreferenceClickListener {

    private final Runnable action;

    public PreferenceClickWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        action.run();
        return true;
    }
}
