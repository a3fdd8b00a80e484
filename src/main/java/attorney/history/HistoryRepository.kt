/*
 * Records page visits and serves them back for the history page. addEntry keeps one row per
 * address by trying an update before an insert, and lastVisitedEntries returns a capped list with
 * the newest first. Each call opens the database through the helper only when its Rx type is
 * subscribed.
 */
package attorney.history

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.browser.core.model.ApplicationStorageProvider
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The browsing history: one row per address with its title and the time of the last visit,
 * kept in a SQLite database. Every call runs when subscribed, on the caller's scheduler.
 */
class HistoryRepository(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE ($KEY_ID INTEGER PRIMARY KEY, $KEY_URL TEXT NOT NULL UNIQUE, " +
                "$KEY_TITLE TEXT NOT NULL, $KEY_TIME INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    /**
     * Records a visit of [url]: a new row, or the existing row of that address with the new
     * [title] and time.
     */
    fun addEntry(url: String, title: String?): Completable = Completable.fromAction {
        val values = ContentValues().apply {
            // A null title is stored as an empty string, since the column is NOT NULL.
            put(KEY_TITLE, title ?: "")
            put(KEY_TIME, System.currentTimeMillis())
        }
        val db = writableDatabase
        // Updating first saves a separate lookup: a revisit changes one row and returns 1, so no
        // insert follows, and only a new address returns 0 and gets inserted.
        if (db.update(TABLE, values, "$KEY_URL = ?", arrayOf(url)) == 0) {
            values.put(KEY_URL, url)
            db.insert(TABLE, null, values)
        }
    }

    /**
     * The most recently visited entries, newest first.
     */
    fun lastVisitedEntries(): Single<List<ApplicationStorageProvider>> = Single.fromCallable {
        // Entries with the same time are ordered by the higher id, and at most MAX_ENTRIES rows
        // (100) are read.
        readableDatabase.query(
            TABLE, arrayOf(KEY_URL, KEY_TITLE), null, null, null, null,
            "$KEY_TIME DESC, $KEY_ID DESC", MAX_ENTRIES.toString()
        ).use { cursor ->
            val entries = ArrayList<ApplicationStorageProvider>(cursor.count)
            while (cursor.moveToNext()) {
                // Column 0 is the URL and column 1 the title, in the order of the projection.
                entries.add(ApplicationStorageProvider(cursor.getString(0), cursor.getString(1)))
            }
            entries
        }
    }

    /**
     * Removes every entry.
     */
    fun deleteHistory(): Completable = Completable.fromAction {
        writableDatabase.delete(TABLE, null, null)
    }

    companion object {
        private const val DATABASE_NAME = "history.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE = "history"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_TIME = "time"
        private const val MAX_ENTRIES = 100
    }
}
