/*
 * Value type for one blocked host. Only create lowercases the name, with the root locale, so
 * "Ads.Example.COM" equals "ads.example.com".
 */
package app.attorney.attorney.model.host

import java.util.Locale

/**
 * A host of the block list, e.g. "ads.example.com": the one host type of the list, its parser,
 * its table and its Bloom filter.
 */
data class Host(val name: String) {

    companion object {
        /** Host names are compared without case, so the name is kept in lower case. */
        fun create(name: String): Host = Host(name.lowercase(Locale.ROOT))
    }
}
