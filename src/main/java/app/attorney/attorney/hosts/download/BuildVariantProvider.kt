/*
 * Implements DataSource by loading a LoadResult for the given url. The shared OkHttpClient Single
 * is resolved first, then AdLoaderListener is run with this provider and that client, and any
 * error is handed to StartAppLoadListener. Since downloadStore is a getter, every loadAsync call
 * builds a fresh chain that starts only on subscription.
 */
package app.attorney.attorney.hosts.download

import android.app.Application

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import io.reactivex.Single
import io.reactivex.functions.Function
import SyteLio.attorney.attorney.settings.AppSettings
import app.attorney.attorney.log.Logger
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.DataSource
import app.main.core.filter.source.LoadResult

class BuildVariantProvider(
    val url: HttpUrl,
    val okHttpClient: Single<OkHttpClient>,
    val logger: Logger,
    val dispatcher: AppSettings,
    val application: Application
) : DataSource {
    val downloadStore: Single<LoadResult>
        get() = okHttpClient.flatMap(object : Function<OkHttpClient, Single<LoadResult>> {
            override fun apply (item: OkHttpClient): Single<LoadResult> = Single.create(AdLoaderListener(
                this@BuildVariantProvider, item)).onErrorResumeNext(StartAppLoadListener())
        })

    val baseUrl: String
        get() {
            return url.toString()
        }

    override fun loadAsync(): Single<LoadResult> = downloadStore

    /**
     * Returns the url's text unchanged, so providers built with equal urls give equal values.
     */
    override fun computeMd5(): String = baseUrl
}
