/*
 * Keeps cache entries, each a key with a last-modified timestamp, in a single-version SQLite
 * database and serves them through CacheStore as RxJava sources. Each operation wraps its SQL call
 * in fromCallable or fromAction, so nothing touches the database until a subscriber subscribes,
 * and the work then runs on the subscribing thread. Reads turn cursor rows into CacheEntry objects
 * through readEntry, while inserts build ContentValues from the entry's two fields. The database
 * handle comes from a DatabaseDelegate property.
 */
package attorney.attorney.cachestore

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.annotation.WorkerThread
import app.attorney.attorney.data.DatabaseDelegate
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ConfigKeys.attorney.attorney.StringDecoder

@WorkerThread
class CacheDatabase(application: Application) : SQLiteOpenHelper(
        application,
        StringDecoder.decode(-97554051845264L),
        null,
        1
), CacheStore {

    override fun loadAll(): Single<List<CacheEntry>> {
        // Each subscription runs the query again, and use closes the cursor even if readEntry
        // throws.
        return Single.fromCallable {
            database.query(
                    StringDecoder.decode(-94491740163216L),
                    null,
                    null,
                    null,
                    null,
                    null,
                    StringDecoder.decode(-94534689836176L)
            ).use {
                val list = ArrayList<CacheEntry>()
                // An empty table gives an empty list, not an error.
                while (it.moveToNext()) {
                    list += readEntry(it)
                }
                return@fromCallable list
            }
        }
    }

    /**
     * Rows are matched by the entry's key alone, so lastModified plays no part, and deleting zero
     * rows still completes normally.
     */
    override fun delete(cacheEntry: CacheEntry): Completable = Completable.fromAction {
        database.delete(
                StringDecoder.decode(-95204704734352L),
                StringDecoder.decode(-95247654407312L),
                arrayOf(cacheEntry.key)
        )
    }

    override fun find(key: String): Maybe<CacheEntry> = Maybe.fromCallable<CacheEntry> {
        // The query passes an order and a limit, and only the first row is read, so one entry
        // comes back even if several rows share the key.
        database.query(
                StringDecoder.decode(-94809567743120L),
                null,
                StringDecoder.decode(-94852517416080L),
                arrayOf(key),
                null,
                null,
                StringDecoder.decode(-94878287219856L),
                StringDecoder.decode(-94934121794704L)
        ).use {
            if (it.moveToFirst()) {
                return@fromCallable readEntry(it)
            }
        }
        // A null result completes the Maybe empty.
        return@fromCallable null
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(StringDecoder.decode(-95745870613648L))
    }

    /**
     * Any version change runs this one statement and then reruns the onCreate statement on the
     * same db.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(StringDecoder.decode(-96080878062736L))
        onCreate(db)
    }

    override fun insert(cacheEntry: CacheEntry): Completable {
        return Completable.fromAction {
            val values = ContentValues()
            values.put(
                    StringDecoder.decode(-94397250882704L),
                    cacheEntry.key
            )
            values.put(
                    StringDecoder.decode(-94414430751888L),
                    cacheEntry.lastModified
            )
            // The row id returned here is discarded, and SQLiteDatabase.insert signals an error by
            // returning -1 rather than throwing, so the Completable completes either way.
            database.insert(
                    StringDecoder.decode(-94448790490256L),
                    null,
                    values
            )
        }
    }

    private val database: SQLiteDatabase by DatabaseDelegate()

    // Column 1 holds the key, column 2 the timestamp.
    private fun readEntry(cursor: Cursor): CacheEntry {
        // The fixed indexes depend on the table's column order, since both queries pass null
        // columns and so get every column.
        val key = cursor.getString(1)
        val lastModified = cursor.getLong(2)
        return CacheEntry(key, lastModified)
    }

    private companion object {

        init {
            StringDecoder.decode(-95282014145680L)
            StringDecoder.decode(-95355028589712L)
            StringDecoder.decode(-95397978262672L)
            StringDecoder.decode(-95410863164560L)
            StringDecoder.decode(-95428043033744L)
        }
    }
}
