/*
 * Exposes a nullable application to code that reads the saved-tabs file.
 */
package app.attorney.attorney.bundlestore

import android.app.Application

/**
 * Owner of the saved-tabs file: gives [BundleReader] the application whose files directory holds it.
 */
interface ContextHolder {
    val application: Application?
}
