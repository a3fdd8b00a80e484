/*
 * Contract for registering a proceed-or-cancel action per URL and resolving one for an origin.
 */
package app.attorney.attorney.deeplink

interface UrlRouter {

    enum class Action {
        PROCEED, CANCEL;
    }

    fun register(url: String, behavior: Action)

    fun resolve(origin: String?): Action?
}
