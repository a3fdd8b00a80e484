/*
 * Turns a loaded host list into one chain: it clears the stored hosts, inserts the new list,
 * builds a Bloom filter from the same list, and then records the source version. Each stage starts
 * only after the one before it completes, so a failure stops the remaining stages.
 */
package app.main.core.filter

import java.util.Objects

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.DataSource
import ConfigKeys.attorney.attorney.StringDecoder

class ListFlatMapOperator<T, R> constructor(val loader: ItemFilterManager.Loader, val listSource: DataSource) : io.reactivex.functions.Function<Any, Any> {

    override fun apply(o: Any): Any {
        val list = o as List<*>
        loader.owner.logger.debug(StringDecoder.decode(-34710090370192L), StringDecoder.decode(-34800284683408L)
                + list.size
                + StringDecoder.decode(-34834644421776L))
        val clearHosts = loader.owner.hostDatabase.deleteAll()
        val insertHosts = loader.owner.hostDatabase.insertAll(list)
        Objects.requireNonNull(clearHosts);
        Objects.requireNonNull(insertHosts, "next is null")
        // Stored items are replaced before the filter is built
        val replaceHosts = clearHosts.andThen(insertHosts)
        val owner = loader.owner
        Objects.requireNonNull(owner);
        val bloomFilterCallable = BloomFilterCallable(owner, list)
        val buildFilter = io.reactivex.Single.fromCallable(bloomFilterCallable)
        // The version is written only in doOnSuccess. If replacing hosts or building the filter
        // fails, preferences keep the previous version.
        return replaceHosts.andThen(buildFilter)
                .doOnSuccess(ListConsumer<Any>(this))
    }


}
