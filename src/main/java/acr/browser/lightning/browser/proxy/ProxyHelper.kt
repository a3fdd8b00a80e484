/*
 * Reads the chosen proxy as JSON from AdConfigStore and parses it with Gson into a ProxyList. When
 * the entry has a host and a positive port, it sets the JVM-wide http and https proxy properties
 * and records the entry in appliedProxy. Any missing or unusable entry returns early and leaves
 * both the properties and appliedProxy as they were.
 */
package acr.browser.lightning.browser.proxy

import ConfigKeys.attorney.attorney.StringDecoder
import acr.browser.lightning.settings.model.ProxyList
import android.app.Activity
import app.attorney.attorney.AdConfigStore
import com.google.gson.Gson

/**
 * Applies the proxy chosen at start-up to the browser's traffic.
 */
class ProxyHelper {

    /** The proxy applied last, or null when none has been. */
    var appliedProxy: ProxyList? = null
        private set

    /**
     * Applies the proxy the start-up flow chose (kept as JSON in the store) to the app's own web
     * traffic, as far as the platform allows: the process-wide proxy settings that
     * HttpURLConnection and OkHttp go through (loopback addresses stay direct). The platform gives
     * an app no public way to set the proxy of its web views, so page loads are not routed.
     */
    fun checkProxy(activity: Activity) {
        // CHOSEN_PROXY_KEY is a first id in StringDecoder's shared pairs, so it decodes to its own
        // string, the one the writers' ids also decode to.
        val json = AdConfigStore.getString(activity, StringDecoder.decode(CHOSEN_PROXY_KEY))
        if (json.isEmpty()) {
            return
        }
        val proxy = Gson().fromJson(json, ProxyList::class.java)
        if (proxy == null || proxy.host.isNullOrEmpty() || proxy.port <= 0) {
            return
        }
        // The same host and port are set for both schemes; System properties are process-wide, not
        // limited to this activity.
        for (scheme in arrayOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", proxy.host)
            System.setProperty("$scheme.proxyPort", proxy.port.toString())
        }
        appliedProxy = proxy
    }

    private companion object {
        /** Store key of the chosen proxy (writers: ProxyListLoader, ProxyChecker). */
        const val CHOSEN_PROXY_KEY = -14918881070224L
    }
}
