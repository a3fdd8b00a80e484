package app.main.core.filter

import java.io.FileNotFoundException

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.BloomFilter
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.DataSource

class ExistingItemFilter<T>(val owner: ItemFilterManager.Loader, val listSource: DataSource) : io.reactivex.functions.Predicate<BloomFilter<*>> {

    // A stored filter is kept only if it was built for the current version
    @Throws(FileNotFoundException::class)
    override fun test(filter: BloomFilter<*>): Boolean {
        val preferences = owner.owner.preferences

        // All three must hold, or the filter is rejected. The filter argument itself is never
        // inspected.
        return preferences.filterVersion == listSource.version() && owner.owner.hostDatabase.isPopulated() && !owner.forceRebuild
    }
}
