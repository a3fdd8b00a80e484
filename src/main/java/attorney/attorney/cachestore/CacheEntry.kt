/*
 * Holds one cache record, a key and its last-modified timestamp, compared by value.
 */
package attorney.attorney.cachestore

data class CacheEntry(val key: String,
                      val lastModified: Long)
