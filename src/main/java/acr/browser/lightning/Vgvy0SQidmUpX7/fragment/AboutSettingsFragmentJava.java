/*
 * Builds the About settings screen in onCreate: one clickable preference is wired through
 * setupClickablePreference, a contact handler is attached to a preference already in the XML, and
 * rate and privacy-policy entries are created in code and added to a category looked up by key.
 * Every click handler builds an intent and hands it to logAndStartActivity, which writes a log
 * line before starting the activity. The preferences found with findPreference must already exist
 * once super.onCreate has returned, because the results are used without a null check.
 */
package acr.browser.lightning.Vgvy0SQidmUpX7.fragment;

import app.attorney.attorney.consent.AdConfig;
import app.browser.core.consent.actions.PreferenceClickAction;
import app.browser.core.settings.base.BaseSettingsFragment;
import app.browser.core.settings.base.PreferenceClickWrapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;

import bf.browserfast.browserantiblokir.R;

import com.safedk.android.utils.Logger;

import ConfigKeys.attorney.attorney.StringDecoder;

public class AboutSettingsFragmentJava extends BaseSettingsFragment {

    public static final int defaultMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before any lookup, so whatever the base class sets up in onCreate is in place
        // before findPreference is called below.
        super.onCreate(savedInstanceState);
        String key = StringDecoder.decode(-25402896239760L);
        String summary = StringDecoder.decode(-25458730814608L);
        PreferenceClickAction clickAction = new PreferenceClickAction(this);
        setupClickablePreference(key, true, summary, new PreferenceClickWrapper(clickAction));
        this.findPreference(StringDecoder.decode(-25484500618384L)).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(StringDecoder.decode(-24363514154128L));
                intent.setData(Uri.parse(StringDecoder.decode(-24488068205712L)));
                // The array extra holds AdConfig.contactAddress as its single element.
                intent.putExtra(StringDecoder.decode(-24522427944080L), new String[]{AdConfig.contactAddress});
                intent.putExtra(StringDecoder.decode(-24638392061072L), AboutSettingsFragmentJava.this.getResources().getString(R.string.b5));

                // The activity is started only when some installed app can handle the intent, so
                // on a device with no matching app the click simply does nothing.
                if (intent.resolveActivity(AboutSettingsFragmentJava.this.getActivity().getPackageManager()) != null) {
                    logAndStartActivity(AboutSettingsFragmentJava.this,intent);
                }
                // Returning false leaves the click unhandled, so the preference's default click
                // handling still runs after this listener.
                return false;
            }
        });
        // Both extra preferences are built in code with the activity as context and added to the
        // category in this order, rate first.
        Preference ratePreference = new Preference(this.getActivity());
        ratePreference.setKey(StringDecoder.decode(-25540335193232L));
        ratePreference.setTitle(StringDecoder.decode(-25613349637264L));
        ratePreference.setSummary(StringDecoder.decode(-25652004342928L));
        Preference privacyPolicyPreference = new Preference(this.getActivity());
        privacyPolicyPreference.setKey(StringDecoder.decode(-25763673492624L));
        privacyPolicyPreference.setTitle(R.string.h8);
        privacyPolicyPreference.setSummary(StringDecoder.decode(-25849572838544L));

        // The cast assumes the key names a PreferenceCategory in the XML; if the key is absent,
        // category is null and the addPreference calls throw.
        PreferenceCategory category = (PreferenceCategory) this.findPreference(StringDecoder.decode(-26021371530384L));
        category.addPreference(ratePreference);
        category.addPreference(privacyPolicyPreference);
        ratePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                try {
                    // The first attempt uses one decoded action with this app's package name
                    // appended to a decoded prefix. If nothing handles it, startActivity throws
                    // ActivityNotFoundException, and the catch starts a second intent built the
                    // same way from other strings.
                    logAndStartActivity(AboutSettingsFragmentJava.this,new Intent(StringDecoder.decode(-24762946112656L), android.net.Uri.parse(StringDecoder.decode(-24878910229648L) + getActivity().getPackageName())));
                } catch (android.content.ActivityNotFoundException e) {
                    e.printStackTrace();
                    logAndStartActivity(AboutSettingsFragmentJava.this,new Intent(StringDecoder.decode(-24969104542864L), android.net.Uri.parse(StringDecoder.decode(-25085068659856L) + getActivity().getPackageName())));
                }
                return false;
            }
        });
        privacyPolicyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent intent = new Intent(StringDecoder.decode(-25286932122768L));
                // AdConfig.privacyPolicyUrl is used as the intent's data URI.
                intent.setData(android.net.Uri.parse(AdConfig.privacyPolicyUrl));
                // This is started without the resolveActivity check that the contact handler uses.
                logAndStartActivity(AboutSettingsFragmentJava.this,intent);
                return false;
            }
        });
    }

    @Override
    public int getPreferencesXml(){
        return R.xml.b;
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void logAndStartActivity(PreferenceFragment preferenceFragment, Intent intent) {
        // The log line is written on every call, including when the intent is null and nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/preference/PreferenceFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        preferenceFragment.startActivity(intent);
    }
}
