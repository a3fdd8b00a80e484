/*
 * Returns at most five downloads for a query, listing title-prefix matches before URL-substring
 * matches, without repeats.
 */
package app.attorney.attorney.predicate

import java.util.Locale
import java.util.concurrent.Callable

class TopMatchesCallable<V> (private val store: DownloadStore, private val query: String) : Callable<Any?> {

    override fun call(): Any? {
        val startMatches = store.downloads.filter {
            // Only the title is lowercased, so a query containing uppercase letters never matches
            // here.
            it.title.lowercase(Locale.getDefault()).startsWith(query)
        }
        val containMatches = store.downloads.filter {
            // The URL match is case-sensitive.
            it.url.contains(query)
        }
        val matches = startMatches + containMatches
        // LinkedHashSet keeps first-seen order, so [A, B] + [B, C] gives [A, B, C].
        val uniques = LinkedHashSet(matches).toList()
        return uniques.take(5)
    }

}
