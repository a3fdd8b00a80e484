/*
 * Holds one static helper for closing a stream or reader after use, without a close failure
 * reaching the caller.
 */
package app.attorney.attorney

import java.io.Closeable
import java.io.IOException

object HolderData {

    /**
     * Closes [closeable] if there is one, ignoring a failure to close.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            // nothing to do: the stream was only read
        }
    }
}
