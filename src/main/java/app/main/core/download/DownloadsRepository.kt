/*
 * Keeps a SQLite log of started downloads, with one row per add, stamped with the time the write
 * runs, and reports whether the row was stored.
 */
package app.main.core.download

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Single

/** One started download: its address, file name and size in bytes (-1 when unknown). */
data class DownloadEntry(val url: String, val title: String, val contentLength: Long)

/**
 * The record of started downloads, kept in a SQLite database. Every call runs when subscribed,
 * on the caller's scheduler.
 */
class DownloadsRepository(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // The id column aliases SQLite's row id, so every insert gets a new id, and the same URL
        // can appear in several rows.
        db.execSQL(
            "CREATE TABLE $TABLE ($KEY_ID INTEGER PRIMARY KEY, $KEY_URL TEXT NOT NULL, " +
                "$KEY_TITLE TEXT NOT NULL, $KEY_SIZE INTEGER NOT NULL, $KEY_TIME INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops every recorded download and recreates the table.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    /**
     * Records [entry]; emits whether the row was written.
     */
    fun add(entry: DownloadEntry): Single<Boolean> = Single.fromCallable {
        val values = ContentValues().apply {
            put(KEY_URL, entry.url)
            put(KEY_TITLE, entry.title)
            put(KEY_SIZE, entry.contentLength)
            // The time is read when the Single runs, not when add is called.
            put(KEY_TIME, System.currentTimeMillis())
        }
        // insert returns -1 on failure instead of throwing, and that becomes false here.
        writableDatabase.insert(TABLE, null, values) != -1L
    }

    companion object {
        private const val DATABASE_NAME = "downloads.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE = "download"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_SIZE = "size"
        private const val KEY_TIME = "time"
    }
}
