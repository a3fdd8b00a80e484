/*
 * Declares the cache operations as RxJava types: a Single list of all entries, a Maybe lookup by
 * key, and Completable writes.
 */
package attorney.attorney.cachestore

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface CacheStore {

    fun loadAll(): Single<List<CacheEntry>>

    fun delete(cacheEntry: CacheEntry): Completable

    fun find(key: String): Maybe<CacheEntry>

    fun insert(cacheEntry: CacheEntry): Completable
}
