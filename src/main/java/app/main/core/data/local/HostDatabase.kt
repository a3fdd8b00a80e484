/*
 * Keeps the block list's hosts in SQLite and answers the exact membership question behind the
 * filter's maybe. The writes are Completables that act only when subscribed, while isPopulated and
 * contains query at once on the calling thread.
 */
package app.main.core.data.local

import android.app.Application
import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.annotation.WorkerThread
import app.attorney.attorney.data.DatabaseDelegate
import app.attorney.attorney.model.host.Host
import io.reactivex.Completable

/**
 * The hosts of the block list, one row each: what the list's Bloom filter was built from, so that
 * a host the filter may hold can be confirmed. Every call does disk work: run it off the main
 * thread.
 */
@WorkerThread
class HostDatabase(application: Application) : SQLiteOpenHelper(application, NAME, null, 1) {

    private val database: SQLiteDatabase by DatabaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        // The name is the primary key, so each host is kept once and a lookup by name uses the
        // key's index.
        db.execSQL("CREATE TABLE $TABLE ($COLUMN_NAME TEXT PRIMARY KEY)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change discards every stored host and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    fun deleteAll(): Completable = Completable.fromAction {
        database.delete(TABLE, null, null)
    }

    /** Stores the hosts of [hosts] (a list of [Host]) in one transaction; a repeated host is kept once. */
    fun insertAll(hosts: List<*>): Completable = Completable.fromAction {
        // A whole list goes in as one transaction: if a cast or an insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every row back.
        database.beginTransaction()
        try {
            val values = ContentValues(1)
            for (host in hosts) {
                values.put(COLUMN_NAME, (host as Host).name)
                // CONFLICT_IGNORE skips a name that is already stored, so a list that names one
                // host twice leaves one row.
                database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    fun isPopulated(): Boolean = DatabaseUtils.queryNumEntries(database, TABLE) > 0

    /**
     * This is an exact match on a bound parameter; matches only calls it after the filter has
     * reported a possible member.
     */
    fun contains(host: Host): Boolean =
        DatabaseUtils.queryNumEntries(database, TABLE, "$COLUMN_NAME = ?", arrayOf(host.name)) > 0

    private companion object {
        const val NAME = "hosts.db"
        const val TABLE = "hosts"
        const val COLUMN_NAME = "name"
    }
}
