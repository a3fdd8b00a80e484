/*
 * Reads and writes one string, the filter version, in the SharedPreferences it is given.
 */
package app.attorney.attorney.storage.di

import android.content.SharedPreferences

/**
 * The block list's preferences: the version of the hosts list its cached filter was built for.
 */
class DownloadStore(private val preferences: SharedPreferences) {

    /** Written on the loading thread once a filter is built; null until then. */
    var filterVersion: String?
        get() = preferences.getString(FILTER_VERSION, null)
        set(value) {
            // commit writes synchronously, so the version is on disk when the setter returns;
            // setting null removes the key.
            preferences.edit().putString(FILTER_VERSION, value).commit()
        }

    private companion object {
        const val FILTER_VERSION = "filter_version"
    }
}
