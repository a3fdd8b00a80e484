/*
 * Property delegate that caches the database a SQLiteOpenHelper opens for writing, and reopens it
 * only once the cached handle has been closed.
 */
package app.attorney.attorney.data

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The open database of a [SQLiteOpenHelper]: opened for writing on the first read and kept while
 * it stays open. Opening may create or upgrade it, so read it off the main thread.
 */
class DatabaseDelegate : ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {

    private var database: SQLiteDatabase? = null

    /**
     * Synchronized, so concurrent first reads open the database once and share that handle.
     */
    @Synchronized
    override fun getValue(thisRef: SQLiteOpenHelper, property: KProperty<*>): SQLiteDatabase {
        database?.takeIf { it.isOpen }?.let { return it }
        return thisRef.writableDatabase.also { database = it }
    }
}
