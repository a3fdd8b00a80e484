/*
 * Declares the contract for adding, removing and checking URLs against an allow list.
 */
package app.attorney.attorney.filter.allowlist

interface AllowList {

    fun allow(url: String)

    fun disallow(url: String)

    fun isAllowed(url: String): Boolean
}
