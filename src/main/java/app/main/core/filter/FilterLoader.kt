package app.main.core.filter

import java.io.IOException
import java.util.concurrent.Callable

import app.main.core.data.local.Item
import app.main.core.filter.bloom.BloomFilter

class FilterLoader<V>(val owner: ItemFilterManager) : Callable<BloomFilter<Item>?> {

    @Throws(IOException::class)
    override  fun call(): BloomFilter<Item>? {
        // A null cache value yields null; any non-BloomFilter value throws ClassCastException.
        return owner.cache.get(wZfU7CwOmfEEUR7GWLHdv.attorney.attorney.attorney.attorney(-33967061027984L)) as BloomFilter<Item>?
    }


}
