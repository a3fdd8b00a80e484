/*
 * Builds a Bloom filter over a list of items, sets its bits, caches it on the owner and returns
 * it. It runs inside Single.fromCallable, as ListFlatMapOperator uses it.
 */
package app.main.core.filter

import java.io.IOException
import java.util.concurrent.Callable

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.BloomFilter
import app.main.core.filter.bloom.hash.ObjectHasher
import ConfigKeys.attorney.attorney.StringDecoder

class BloomFilterCallable<T>(val owner: ItemFilterManager, val items: List<T>) : Callable<BloomFilter<T>> {
    @Throws(IOException::class)
    override fun call(): BloomFilter<T> {
        owner.logger.debug(StringDecoder.decode(-33627758611600L), StringDecoder.decode(-33717952924816L))
        val filter = BloomFilter<T>(items.size, 0.01, ObjectHasher())

        for (item in items) {
            // Each hash function sets one bit, derived from the low and high halves of the item's hash
            var step = filter.hasher.hash(item)
            // Example: hash 0x00030005 gives start 5 and step 0x30000, so the first two indices
            // are 5 and 196613, each taken modulo bitSize.
            var start = step shl 16 ushr 16
            step = step ushr 16 shl 16
            val bitSize = filter.bits.size()
            for (i in 0 until filter.numHashFunctions) {
                // Clearing the sign bit keeps the remainder non-negative once start overflows.
                val nextHash = start and Int.MAX_VALUE
                filter.bits.set(nextHash % bitSize)
                start += step
            }
        }

        owner.cache.put(StringDecoder.decode(-33872571747472L), filter)
        return filter
    }


}
