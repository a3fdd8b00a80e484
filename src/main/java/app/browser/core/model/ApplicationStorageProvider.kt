package app.browser.core.model

/**
 * One entry of the browsing history: the page address and its title.
 */
data class ApplicationStorageProvider(val url: String, val title: String)
