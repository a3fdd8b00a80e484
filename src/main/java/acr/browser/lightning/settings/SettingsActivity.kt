/*
 * Shows the settings screen, adding the about fragment and the ad consent fragment to their
 * containers. This happens only on first creation: after recreation the fragment manager brings
 * back the fragments it had, and adding them again would duplicate them.
 */
package acr.browser.lightning.settings

import acr.browser.lightning.Vgvy0SQidmUpX7.fragment.AboutSettingsFragmentJava
import acr.browser.lightning.Vgvy0SQidmUpX7.fragment.AdConsentFragmentJava
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import bf.browserfast.browserantiblokir.R

/**
 * The settings screen: the about and the ad consent preferences.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // A saved state means the fragments already exist and are being restored.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .add(R.id.settings_about, AboutSettingsFragmentJava())
                .add(R.id.settings_consent, AdConsentFragmentJava())
                .commit()
        }
    }
}
