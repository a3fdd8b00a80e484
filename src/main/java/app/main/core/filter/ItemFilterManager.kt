/*
 * Answers whether an address should be blocked. matches takes the host from the address, checks
 * the allow-list, tests the filter and, only when the filter says maybe, checks the host table.
 * The constructor starts one load that later swaps a built or cached filter into the shared
 * predicate. The companion object turns the user's list choice into a source.
 */
package app.main.core.filter

import android.app.Application
import android.net.Uri
import app.attorney.attorney.filter.allowlist.AllowList
import app.attorney.attorney.hosts.download.BuildVariantProvider
import app.attorney.attorney.log.Logger
import app.attorney.attorney.model.host.Host
import app.attorney.attorney.storage.di.DownloadStore
import app.main.core.data.local.HostDatabase
import app.main.core.util.filter.cache.Cache
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import SyteLio.attorney.attorney.settings.AppSettings
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.DataSource
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.FileDataSource
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.BloomFilter
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.DelegatePredicate

/**
 * The block list: tells whether a request goes to a host of the hosts list. Made, it loads on
 * [diskScheduler]: the filter cached by an earlier run when that was built for the current version
 * of [source], else the list from [source], whose hosts it stores in [hostDatabase] and builds a new
 * Bloom filter from (cached, with the version in [preferences]). Until then nothing is blocked.
 * A host the filter may hold is confirmed in [hostDatabase]; the hosts of [allowList] are never
 * blocked.
 */
class ItemFilterManager(
    val logger: Logger,
    val cache: Cache<BloomFilter<*>>,
    val preferences: DownloadStore,
    val hostDatabase: HostDatabase,
    val diskScheduler: Scheduler,
    source: DataSource,
    private val allowList: AllowList? = null
) : StringFilter {

    /**
     * The reference never changes: loading only replaces its delegate, so matches always reads
     * whichever filter was set last.
     */
    private val filter = DelegatePredicate<Host>()

    init {
        // Every instance starts loading as soon as it is made; the returned Disposable is not
        // kept.
        Loader(this, source, false).load()
    }

    override fun matches(string: String): Boolean {
        // An address with no host, such as about:blank, is never blocked.
        val host = Uri.parse(string).host ?: return false
        // The allow-list gets the whole address, not just the host, and a null allow-list exempts
        // nothing.
        if (allowList?.isAllowed(string) == true) {
            return false
        }
        val item = Host.create(host)
        // The && means the database is queried only when the filter reports a possible member, so
        // a false positive from the filter is dropped when contains returns false.
        return filter.test(item) && hostDatabase.contains(item)
    }

    /**
     * One load of [owner]'s filter from [source]; [forceRebuild] builds a new filter even when the
     * cached one is current.
     */
    class Loader(val owner: ItemFilterManager, val source: DataSource, val forceRebuild: Boolean) {

        @Suppress("UNCHECKED_CAST")
        fun load(): Disposable {
            // The operators take and return Any, which is why their results are cast to the list
            // and filter types below.
            val toHosts = FlatMapOperator<Any, Any>(this)
            val toFilter = ListFlatMapOperator<Any, Any>(this, source)
            // An empty cache read, or a cached filter that ExistingItemFilter rejects, switches to
            // the source; if the hosts step yields nothing, no filter is set. All of this runs on
            // diskScheduler, and an error is logged and leaves the last delegate in place.
            return Maybe.fromCallable<BloomFilter<Host>>(FilterLoader<Any>(owner))
                .filter(ExistingItemFilter<Any>(this, source))
                .switchIfEmpty(source.loadAsync()
                    .flatMapMaybe { toHosts.apply(it) as Maybe<List<Host>> }
                    .flatMapSingleElement { toFilter.apply(it) as Single<BloomFilter<Host>> })
                .subscribeOn(owner.diskScheduler)
                .subscribe({ owner.filter.delegate = it },
                    { owner.logger.error(TAG, "the block list could not be loaded", it) })
        }
    }

    companion object {
        private const val TAG = "ItemFilterManager"

        /** The list bundled with the app: an asset, copied to a file to be read as one. */
        private const val BUNDLED_LIST = "hosts.txt"

        /**
         * The hosts list [choice] names: an http(s) URL, downloaded with [client]; else a file
         * path; else (empty) the list bundled with the app.
         */
        @JvmStatic
        fun source(
            choice: String,
            application: Application,
            settings: AppSettings,
            client: Single<OkHttpClient>,
            logger: Logger
        ): DataSource {
            // toHttpUrlOrNull accepts only http and https, so an address with any other scheme
            // falls through to the file case.
            val url = choice.toHttpUrlOrNull()
            return when {
                url != null -> BuildVariantProvider(url, client, logger, settings, application)
                // Any other non-empty string is used as a file path as it stands.
                choice.isNotEmpty() -> FileDataSource(logger, File(choice))
                else -> FileDataSource(logger, bundledList(application))
            }
        }

        private fun bundledList(application: Application): File {
            // The asset is copied over the same file on every call.
            val file = File(application.filesDir, BUNDLED_LIST)
            application.assets.open(BUNDLED_LIST).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            return file
        }
    }
}
