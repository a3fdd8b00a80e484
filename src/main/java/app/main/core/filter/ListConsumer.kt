/*
 * Runs when a new filter is built and saves the data source's version into preferences.
 * ExistingItemFilter compares that saved version to decide whether a stored filter is kept.
 */
package app.main.core.filter

import java.io.FileNotFoundException

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.BloomFilter

class ListConsumer<T> constructor(val owner: ListFlatMapOperator<*, *>) : io.reactivex.functions.Consumer<Any> {
    // Remembers the version the new filter was built for
    @Throws(FileNotFoundException::class)
    override fun accept(o: Any) {
        val bloomFilter = o as BloomFilter<*>

        owner.loader.owner.preferences.let { it.filterVersion = owner.listSource.version() }
    }


}
