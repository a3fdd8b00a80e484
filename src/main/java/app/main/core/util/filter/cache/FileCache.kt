/*
 * Stores Serializable values as one file per key in the application's cache directory, the file
 * named by a decoded prefix followed by the key's hash. put serializes the value over any existing
 * file and get deserializes it back as T. Errors while writing or reading the object are logged
 * and swallowed.
 */
package app.main.core.util.filter.cache

import android.app.Application
import android.util.Log
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.qgA9Qr6qFoBJuB62wuu9J.Hasher
import ConfigKeys.attorney.attorney.StringDecoder
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class FileCache<T : Serializable>(private val context: Application,
                                  private val keyHasher: Hasher<String>) : Cache<T> {

    private fun getFile(key: String): File {
        // The hash is appended as a decimal Int that may be negative; keys with equal hashes share
        // one file.
        val filename = StringDecoder.decode(-42569880521872L) +
            keyHasher.hash(key)
        return File(context.cacheDir, filename)
    }

    @Throws(IOException::class)
    override fun put(key: String, value: T) {
        val file = getFile(key)
        // This line opens and truncates the file and writes the stream header outside the try, so
        // those IOExceptions reach the caller.
        val stream = ObjectOutputStream(FileOutputStream(file, false))
        try {
            stream.use { output ->
                output.writeObject(value)
            }
        }
        catch (err: Throwable) {
            Log.e(StringDecoder.decode(-43003672218768L), StringDecoder.decode(-43046621891728L), err)
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun get(key: String): T? {
        val file = getFile(key)
        if (file.exists()) {
            // A missing file gives null. A bad header closes the file and throws, while read
            // errors are logged and give null.
            val input = FileInputStream(file)
            val stream = try { ObjectInputStream(input) } catch (err: IOException) { input.close(); throw err }
            try {
                return stream.use { input ->
                    input.readObject() as T
                }
            }
            catch (err: Throwable) {
                Log.e(StringDecoder.decode(-42814693657744L), StringDecoder.decode(-42857643330704L), err)
            }
        }
        return null
    }
}
