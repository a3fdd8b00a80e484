/*
 * Adds one consent preference at runtime to a category from the XML; clicking it runs an
 * HtmlAdLoader while the activity window ignores touches. FLAG_NOT_TOUCHABLE is set before
 * load(true) and cleared in the loader's ResultListener, so touch input stays blocked from the
 * click until onResult is called, whatever status it reports. Nothing is built if the fragment has
 * no activity at creation time.
 */
package acr.browser.lightning.Vgvy0SQidmUpX7.fragment;

import app.attorney.attorney.consent.HtmlAdLoader;
import app.browser.core.settings.base.BaseSettingsFragment;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.WindowManager;

import bf.browserfast.browserantiblokir.R;

import ConfigKeys.attorney.attorney.StringDecoder;

public class AdConsentFragmentJava extends BaseSettingsFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new Preference needs the activity as its context, so the whole setup is skipped when
        // getActivity returns null.
        if (this.getActivity() != null) {
            PreferenceCategory category = (PreferenceCategory) this.findPreference(StringDecoder.decode(-26231824927888L));

            Preference adConsentPreference = new Preference(this.getActivity());
            adConsentPreference.setKey(StringDecoder.decode(-26515292769424L));
            adConsentPreference.setTitle(StringDecoder.decode(-26588307213456L));
            adConsentPreference.setSummary(StringDecoder.decode(-26622666951824L));

            adConsentPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Touches are blocked until the loader reports back.
                    if (getActivity() != null) {
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    }
                    new HtmlAdLoader(getActivity(), new HtmlAdLoader.ResultListener() {
                        @Override
                        public void onResult(int status) {
                            // Checked again at result time, because getActivity can return null by
                            // then; in that case the flag is not cleared here.
                            if (getActivity() != null) {
                                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                            }
                        }
                    }).load(true);
                    // Returning true marks the click as handled, unlike the About screen's
                    // listeners, which return false.
                    return true;
                }
            });
            category.addPreference(adConsentPreference);
        }
    }

    @Override
    public int getPreferencesXml(){
        return R.xml.f;
    }

}
