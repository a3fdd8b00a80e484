/*
 * Keeps an allow list of URL hosts in a concurrent in-memory set that is mirrored to a cache
 * store. On construction, the stored keys are loaded on the scheduler and added to the set. allow
 * and disallow change the set at once and write to the store asynchronously. isAllowed reads only
 * the set.
 */
package app.attorney.attorney.filter.allowlist

import android.net.Uri
import attorney.attorney.cachestore.CacheEntry
import attorney.attorney.cachestore.CacheStore
import app.attorney.attorney.log.Logger
import io.reactivex.Completable
import io.reactivex.Scheduler
import java.util.concurrent.ConcurrentHashMap
import ConfigKeys.attorney.attorney.StringDecoder

class HostAllowList(val cacheStore: CacheStore,
                    val scheduler: Scheduler,
                    val logger: Logger) : AllowList {

    /**
     * The hosts loaded from storage at startup are added to this set once loading finishes. It is
     * read and written on several threads.
     */
    val hosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        // load all stored hosts on startup
        cacheStore.loadAll()
                .map { entries -> entries.map(CacheEntry::key).toHashSet() }
                .subscribeOn(scheduler)
                .subscribe(
                        { hostnamesList -> hosts.addAll(hostnamesList) },
                )
    }

    override fun allow(url: String) {
        // A URL without a host is ignored here and in disallow, and isAllowed returns false for
        // it.
        val host = Uri.parse(url).host ?: return
        // The insert runs only when find emits nothing, so allowing a host again keeps its first
        // stored timestamp.
        cacheStore.find(host).isEmpty()
                .flatMapCompletable { isNew ->
            if (isNew) {
                cacheStore.insert(CacheEntry(host, System.currentTimeMillis()))
            } else {
                Completable.complete()
            }
        }
                .subscribeOn(scheduler)
                .subscribe {
                    logger.log(StringDecoder.decode(-32017145875600L), StringDecoder.decode(-32111635156112L))
                }
        // The set is updated before the store write finishes, so isAllowed sees the host
        // immediately.
        hosts.add(host)
    }

    override fun disallow(url: String) {
        val host = Uri.parse(url).host ?: return;
        // If find emits no entry, nothing is deleted and the chain simply completes.
        cacheStore.find(host).flatMapCompletable(cacheStore::delete)
                .subscribeOn(scheduler)
                .subscribe {
                    logger.log(StringDecoder.decode(-32253369076880L), StringDecoder.decode(-32347858357392L))
                }
        hosts.remove(host)
    }

    override fun isAllowed(url: String): Boolean {
        val host = Uri.parse(url).host
        return if (host != null) {
            hosts.contains(host)
        } else {
            false
        }
    }

    companion object {
        init {
            // evaluated once when the class is loaded; the result is unused
            StringDecoder.decode(-33533269331088L)
        }
    }
}
