/*
 * A string-keyed store of Serializable values; put and get may throw IOException.
 */
package app.main.core.util.filter.cache

import java.io.IOException
import java.io.Serializable

interface Cache<T : Serializable> {
    @Throws(IOException::class)
    fun put(key: String, value: T)

    @Throws(IOException::class)
    operator fun get(key: String): T?
}
