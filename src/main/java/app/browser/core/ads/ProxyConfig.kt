/*
 * Process-wide holder for the context AdConfigStore needs and for the once-per-run proxy-check
 * flag. pageUrl reads the store on every access, so it follows later writes, and it is "" before
 * init because the context is still null.
 */
package app.browser.core.ads

import ConfigKeys.attorney.attorney.StringDecoder
import android.content.Context
import app.attorney.attorney.AdConfigStore

/**
 * The proxy page of the browser screen: its address, read from the configuration the start-up
 * flow stored, and whether the chosen proxy has been checked in this run (it is checked once).
 */
object ProxyConfig {

    /** The store's context, given once as the app starts ([init]). */
    private var context: Context? = null

    /** Set when the proxy check of this run has started. */
    @JvmField
    var proxyStarted = false

    /** The address of the proxy page; "" until the configuration is stored. */
    @JvmStatic
    val pageUrl: String
        get() = context?.let { AdConfigStore.getString(it, StringDecoder.decode(PAGE_URL_KEY)) } ?: ""

    @JvmStatic
    fun init(context: Context) {
        // Keeping the application context rather than the caller's keeps any activity out of this
        // static field.
        this.context = context.applicationContext
    }

    /** Store key of the page address (writer: ConfigLoadCallback.onLoaded). */
    private const val PAGE_URL_KEY = -13364102909072L
}
