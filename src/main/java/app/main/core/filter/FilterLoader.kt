/*
 * Reads the host Bloom filter from the owner's cache. Because the cast is nullable, a missing
 * entry comes back as null instead of throwing.
 */
package app.main.core.filter

import java.io.IOException
import java.util.concurrent.Callable

import app.attorney.attorney.model.host.Host
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.y4mFlVwX1dbP4a.BloomFilter
import ConfigKeys.attorney.attorney.StringDecoder

class FilterLoader<V>(val owner: ItemFilterManager) : Callable<BloomFilter<Host>?> {

    @Throws(IOException::class)
    override  fun call(): BloomFilter<Host>? {
        return owner.cache.get(StringDecoder.decode(-33967061027984L)) as BloomFilter<Host>?
    }


}
