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

/**
 * Every operation wraps its SQL in fromCallable or fromAction, so the disk work runs on the
 * subscribing thread; subscribe off the main thread.
 */
@WorkerThread
class CacheDatabase(application: Application) : SQLiteOpenHelper(
        application,
        wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-97554051845264L),
        null,
        1
), CacheStore {

    override fun loadAll(): Single<List<CacheEntry>> {
        // Nothing is queried until subscription, and each subscription queries again.
        return Single.fromCallable {
            // use closes the cursor even when readEntry throws.
            database.query(
                    wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94491740163216L),
                    null,
                    null,
                    null,
                    null,
                    null,
                    wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94534689836176L)
            ).use {
                val list = ArrayList<CacheEntry>()
                // An empty table yields an empty list, not an error.
                while (it.moveToNext()) {
                    list += readEntry(it)
                }
                return@fromCallable list
            }
        }
    }

    /**
     * Rows are matched by key alone; the argument's lastModified plays no part.
     */
    override fun delete(cacheEntry: CacheEntry): Completable = Completable.fromAction {
        database.delete(
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95204704734352L),
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95247654407312L),
                arrayOf(cacheEntry.key)
        )
    }

    override fun find(key: String): Maybe<CacheEntry> = Maybe.fromCallable<CacheEntry> {
        database.query(
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94809567743120L),
                null,
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94852517416080L),
                arrayOf(key),
                null,
                null,
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94878287219856L),
                wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94934121794704L)
        ).use {
            // Only the first row is read; any further matches are ignored.
            if (it.moveToFirst()) {
                return@fromCallable readEntry(it)
            }
        }
        // A null result completes the Maybe empty.
        return@fromCallable null
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95745870613648L))
    }

    /**
     * oldVersion and newVersion are unused: every upgrade runs the same statement, then calls
     * onCreate.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-96080878062736L))
        onCreate(db)
    }

    override fun insert(cacheEntry: CacheEntry): Completable {
        return Completable.fromAction {
            val values = ContentValues()
            values.put(
                    wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94397250882704L),
                    cacheEntry.key
            )
            values.put(
                    wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94414430751888L),
                    cacheEntry.lastModified
            )
            // The row id from insert is discarded, so a row that fails to insert (-1) still
            // completes the Completable.
            database.insert(
                    wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-94448790490256L),
                    null,
                    values
            )
        }
    }

    private val database: SQLiteDatabase by DatabaseDelegate()

    // Column 1 holds the key, column 2 the timestamp.
    private fun readEntry(it: Cursor): CacheEntry {
        val key = it.getString(1)
        val lastModified = it.getLong(2)
        return CacheEntry(key, lastModified)
    }

    private companion object {

        /**
         * Runs once, when CacheDatabase is first loaded; the returned values are not kept.
         */
        init {
            wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95282014145680L)
            wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95355028589712L)
            wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95397978262672L)
            wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95410863164560L)
            wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-95428043033744L)
        }
    }
}
