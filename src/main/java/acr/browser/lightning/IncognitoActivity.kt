/*
 * A BrowserActivity whose two overrides turn on private mode and ad-free mode; all else is
 * inherited.
 */
package acr.browser.lightning

import acr.browser.lightning.browser.activity.BrowserActivity

/**
 * A private browser window: it records no history, keeps no tabs and shows no ads.
 */
class IncognitoActivity : BrowserActivity() {

    override fun isIncognito(): Boolean = true

    override fun isAdFreeMode(): Boolean = true
}
