package app.main.core.filter.source

import app.attorney.attorney.model.host.Host

/**
 * The outcome of loading a hosts list from its source.
 */
sealed class LoadResult {

    /** The hosts of the list. */
    class Success(val items: List<Host>) : LoadResult()

    /** The list could not be read. */
    class Failure(val error: Throwable) : LoadResult()
}
