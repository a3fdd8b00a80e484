/*
 * Stores and looks up actions keyed only by the parsed URL host, so scheme and path never affect
 * routing.
 */
package app.attorney.attorney.deeplink

import android.net.Uri
import app.attorney.attorney.deeplink.UrlRouter.Action
import java.util.HashMap

/**
 * Remembers an [UrlRouter.Action] per host of the registered URLs.
 */
class DeepLinkRouter : UrlRouter {

    private val routes = HashMap<String, Action>()

    override fun register(url: String, behavior: Action) {
        // A URL with no host stores nothing, and registering the same host again replaces the
        // earlier action.
        routes[Uri.parse(url).host ?: return] = behavior
    }

    /**
     * Returns null for a null origin, a hostless origin or an unregistered host.
     */
    override fun resolve(origin: String?): Action? { return routes[Uri.parse(origin ?: return null).host ?: return null] }
}
