/*
 * Persists a Bundle to disk as an Rx Action, so the write happens only when the action runs, on
 * whatever scheduler runs it.
 */
package app.browser.core.util

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import io.reactivex.functions.Action
import java.io.File

/**
 * Writes [bundle] as a marshalled [Parcel] to the file [name] in the app's files directory,
 * the form that BundleReader reads back.
 */
class SaveBundleAction(val application: Application, val name: String, val bundle: Bundle) : Action {
    override fun run() {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            File(application.filesDir, name).writeBytes(parcel.marshall())
        } finally {
            // The parcel comes from a shared pool, so it goes back even when the write throws.
            parcel.recycle()
        }
    }
}
