package acr.browser.lightning.browser.proxy

import android.app.Activity

/**
 * Applies the proxy chosen at start-up to the browser's traffic.
 */
class ProxyHelper {

    fun checkProxy(activity: Activity) {
        // The proxy-mode issue (browser screen ads and proxy mode) fills this in.
    }
}
