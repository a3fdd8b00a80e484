/*
 * Base for the settings screens. onCreate inflates the XML that getPreferencesXml returns, so a
 * subclass supplies only the resource and then wires each preference through
 * setupClickablePreference.
 */
package app.browser.core.settings.base;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

/**
 * A preference screen built from the XML resource its subclass names.
 */
public abstract class BaseSettingsFragment extends PreferenceFragment {

    /** The XML resource of this screen's preferences. */
    public abstract int getPreferencesXml();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesXml());
    }

    /**
     * Sets up the preference with {@code key}: enabled or not, its summary (when given) and what a
     * click does.
     */
    public Preference setupClickablePreference(String key, boolean isEnabled, String summary,
                                               Preference.OnPreferenceClickListener onClick) {
        // findPreference returns null for a key missing from the inflated XML. The key must match
        // one there, and the call must come after onCreate.
        Preference preference = findPreference(key);
        preference.setEnabled(isEnabled);
        if (summary != null) {
            preference.setSummary(summary);
        }
        preference.setOnPreferenceClickListener(onClick);
        return preference;
    }
}
