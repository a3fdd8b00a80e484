/*
 * Two-state switch for routing browser traffic through the chosen proxy.
 */
package app.browser.core.browser

/**
 * Whether the browser goes through the chosen proxy.
 */
enum class ProxyMode {
    ENABLED,
    DISABLED
}
