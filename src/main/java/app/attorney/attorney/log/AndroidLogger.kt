/*
 * Implements Logger on android.util.Log. Both error forms are overridden, so failures reach Log.e
 * and a cause keeps its stack trace; debug falls through to log.
 */
package app.attorney.attorney.log

import android.util.Log

/**
 * A [Logger] that writes to the platform log at debug level, failures at error level.
 */
class AndroidLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun error(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
