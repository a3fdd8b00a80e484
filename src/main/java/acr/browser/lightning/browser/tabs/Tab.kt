/*
 * Wraps one WebView with JavaScript on and handles its WebViewClient callbacks. A page start
 * updates startedUrl, then reports the old and new address to the listener; a page finish is
 * reported too. Requests matching the block list get an empty body, and SSL errors go to
 * SslErrorPrompt. currentUrl and title fall back from the engine's value to the kept one, then to
 * an empty string. saveState and restoreState carry the engine state plus the address.
 */
package acr.browser.lightning.browser.tabs

import android.app.Activity
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import app.attorney.attorney.deeplink.SslErrorPrompt
import browserapp.core.common.di.Injector

/**
 * One browser tab: a [WebView] and the address it last started to load. The page engine reports
 * each page start and finish through the tab's [WebViewClient] to [listener].
 */
class Tab(activity: Activity, private val listener: Listener) {

    /** Receives the page events of a tab. */
    interface Listener {
        fun onPageStarted(tab: Tab, oldUrl: String?, newUrl: String)
        fun onPageFinished(tab: Tab, url: String)
    }

    val webView = WebView(activity)

    /** The address of the last page started in this tab. */
    var startedUrl: String? = null
        private set

    /** Title kept from saved state until a page gives one. */
    var restoredTitle: String? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                // The old address is read before it is overwritten, so the listener sees both; it
                // is null on the tab's first page.
                val oldUrl = startedUrl
                startedUrl = url
                listener.onPageStarted(this@Tab, oldUrl, url)
            }

            /** A request to a host of the block list is answered with an empty response. */
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                if (Injector.getAppComponent(view.context).blockListProvider.get().matches(request.url.toString())) {
                    // An empty body ends the request; returning null lets the WebView load the
                    // resource as usual.
                    WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
                } else {
                    null
                }

            override fun onPageFinished(view: WebView, url: String) {
                listener.onPageFinished(this@Tab, url)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                SslErrorPrompt(activity, Injector.getAppComponent(activity).deepLinkRouter).onReceivedSslError(handler, error)
            }
        }
    }

    fun loadUrl(url: String) = webView.loadUrl(url)

    /**
     * Before any page starts, both the engine's URL and startedUrl are null, so this gives "".
     */
    fun currentUrl(): String = webView.url ?: startedUrl ?: ""

    fun title(): String = webView.title ?: restoredTitle ?: ""

    fun canGoBack(): Boolean = webView.canGoBack()

    fun goBack() = webView.goBack()

    /** The page engine's state of this tab (its back/forward list), and its address. */
    fun saveState(): Bundle = Bundle().also {
        webView.saveState(it)
        it.putString(KEY_URL, currentUrl())
    }

    /** Restores a [saveState]; when the engine cannot restore it, loads the saved address. */
    fun restoreState(state: Bundle) {
        // restoreState returns null when the engine cannot restore. The saved address is then
        // loaded, unless it is missing or empty, in which case the tab stays blank.
        if (webView.restoreState(state) == null) {
            state.getString(KEY_URL)?.takeIf { it.isNotEmpty() }?.let { loadUrl(it) }
        }
    }

    fun destroy() {
        // Loading stops first, so no page callback arrives while the view is destroyed.
        webView.stopLoading()
        webView.destroy()
    }

    companion object {
        private const val KEY_URL = "tab_url"
    }
}
