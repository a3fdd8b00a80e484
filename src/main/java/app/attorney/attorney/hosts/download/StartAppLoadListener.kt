/*
 * Has the shape of onErrorResumeNext for an RxJava Single. An IOException becomes a
 * LoadResult.Failure value, so the chain completes normally; any other throwable still ends it
 * with an error.
 */
package app.attorney.attorney.hosts.download

import java.io.IOException

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import app.main.core.filter.source.LoadResult

/**
 * Where the download of a hosts list fails: an IOException (no connection, a bad status, no body)
 * becomes a failed result, any other error is passed on.
 */
class StartAppLoadListener : Function<Throwable, SingleSource<LoadResult>> {

    override fun apply(t: Throwable): SingleSource<LoadResult> =
        if (t is IOException) {
            Single.just<LoadResult>(LoadResult.Failure(t))
        } else {
            Single.error<LoadResult>(t)
        }
}
