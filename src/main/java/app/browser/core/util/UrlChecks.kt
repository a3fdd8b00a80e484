package app.browser.core.util

import attorney.history.HistoryPage

/**
 * Tells the app's own pages from web pages.
 */
object UrlChecks {

    /** File names of the pages the app writes and loads itself. */
    private val internalPages = listOf(HistoryPage.FILENAME)

    /**
     * True for the app's own pages (the history page, `about:` pages), which are not recorded in
     * the history and are reloaded by address rather than by saved state.
     */
    @JvmStatic
    fun isInternalUrl(url: String): Boolean =
        url.startsWith("about:") ||
            (url.startsWith("file://") && internalPages.any { url.endsWith("/$it") })
}
