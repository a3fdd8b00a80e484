/*
 * Loads a Bundle that was saved to a file in the application's files directory. It reads the whole
 * file into a Parcel, unmarshalls it and reads one Bundle from the start. The finally block
 * deletes the file whatever the outcome. Null is returned when the file is missing or an
 * IOException occurs.
 */
package app.attorney.attorney.bundlestore

import app.attorney.attorney.HolderData
import android.os.Parcel
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Reads a [android.os.Bundle] that was stored as a marshalled [Parcel] in the app's files
 * directory. The file is deleted after each read attempt.
 */
class BundleReader<V>(val contextHolder: ContextHolder) : Callable<Any?> {

    override fun call(): Any? {
        // The application must be set on contextHolder before call runs, or the !! throws.
        val rootDir = contextHolder.application!!.filesDir
        val filePath = ConfigKeys.attorney.attorney.StringDecoder.decode(-82929688202384L)
        val targetFile = File(rootDir, filePath)

        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(targetFile)
            val parcel = Parcel.obtain()
            // The buffer is sized to the full file length, taken from the channel.
            val available = fis.channel.size().toInt()
            val data = ByteArray(available)
            fis.read(data, 0, available)
            parcel.unmarshall(data, 0, available)
            // unmarshall leaves the data position at the end, so without this rewind readBundle
            // would find no data.
            parcel.setDataPosition(0)
            val bundle = parcel.readBundle(ClassLoader.getSystemClassLoader())!!
            parcel.recycle()
            return bundle
        } catch (e: FileNotFoundException) {
            Log.e("FileUtils", "Unable to read bundle from storage")
        } catch (e: IOException) {
            Log.e("FileUtils", "Unable to read bundle from storage", e)
        } finally {
            // Deletion runs on success and on failure, so each stored bundle is consumed by a
            // single call.
            targetFile.delete()
            HolderData.closeQuietly(fis)
        }
        return null
    }
}
