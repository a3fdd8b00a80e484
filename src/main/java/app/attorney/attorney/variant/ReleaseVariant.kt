/*
 * Drops log and debug lines and the cause-less error, which defaults to log; only errors with a
 * throwable reach Log.e.
 */
package app.attorney.attorney.variant

import android.util.Log
import app.attorney.attorney.log.Logger

/** The release build's logger: only failures go to the platform log. */
class ReleaseVariant : Logger {

    override fun log(tag: String, message: String) {
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
