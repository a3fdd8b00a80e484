package app.attorney.attorney.log

import android.util.Log

/**
 * A [Logger] that writes to the platform log at debug level.
 */
class AndroidLogger : Logger {
    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
