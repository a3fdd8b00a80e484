/*
 * Reads the proxy SDK values from AdConfigStore once, when the loader is built, and turns the
 * store's empty string into null. Callback is how the page reports back. WebClient sends
 * main-frame load errors to a given listener, or to the callback when there is none.
 */
package app.browser.core.ads

import ConfigKeys.attorney.attorney.StringDecoder
import android.app.Activity
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.attorney.attorney.AdConfigStore

/**
 * What the proxy page of the browser screen needs: the activity, the page address and the
 * callback that hears the result, with the proxy SDK's key and level and its two configuration
 * values read from the configuration the start-up flow stored. An absent value is null; an absent
 * or unreadable level is 0. MainActivity.loadProxyPage starts the page with it.
 */
class ProxyPageLoader(val activity: Activity, val url: String, val callback: Callback) {

    val tag: String = ProxyPageLoader::class.java.simpleName

    val sdkKey: String? = stored(SDK_KEY)

    /**
     * Whitespace is trimmed before parsing, so " 3 " gives 3, while "3.5", "" or an absent key
     * give 0.
     */
    val sdkLevel: Int = stored(SDK_LEVEL)?.trim()?.toIntOrNull() ?: 0

    val primaryConfig: String? = stored(PRIMARY_CONFIG)

    val secondaryConfig: String? = stored(SECONDARY_CONFIG)

    private fun stored(key: Long): String? =
        AdConfigStore.getString(activity, StringDecoder.decode(key)).ifEmpty { null }

    interface Callback {
        /** The proxy SDK was started for the page; [started] is its answer. */
        fun onLoaded(started: Boolean)

        /** The page failed to load. */
        fun onError()

        /** The stored configuration lacks a value the page needs. */
        fun onUnavailable()
    }

    /** The page's web client: reports a failed page to [listener], or to the loader's callback when null. */
    inner class WebClient(private val listener: Callback?) : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Failures of sub-resources such as images or scripts are ignored; a null request is
            // treated as the page itself.
            if (request == null || request.isForMainFrame) {
                (listener ?: callback).onError()
            }
        }
    }

    private companion object {
        // store keys of the proxy SDK's values (writer: ConfigLoadCallback.onLoaded)
        const val SDK_KEY = -13518721731728L
        const val SDK_LEVEL = -13690520423568L
        const val PRIMARY_CONFIG = -8974646332560L
        const val SECONDARY_CONFIG = -9082020514960L
    }
}
