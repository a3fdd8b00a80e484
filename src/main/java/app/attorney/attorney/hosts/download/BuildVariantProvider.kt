package app.attorney.attorney.hosts.download

import android.app.Application

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

import wZfU7CwOmfEEUR7GWLHdv.lawyer.DmqRSaybR1EZvnWw
import wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.Q9SKe7F1vmJaJIr7IxN
import wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.F5Fwq3En5j8nCDpZ.SyteLio.ukJpQkw4PRxoqJD3XW8R
import wZfU7CwOmfEEUR7GWLHdv.lawyer.KSDnthONzbI73ddXUwiz.F5Fwq3En5j8nCDpZ.SyteLio.lawyer
import SyteLio.attorney.attorney.settings.AppSettings
import app.attorney.attorney.log.Logger

/**
 * The download store and base URL are both derived from the constructor arguments on every read.
 */
class BuildVariantProvider(
    val url: HttpUrl,
    val okHttpClient: DmqRSaybR1EZvnWw<OkHttpClient>,
    val logger: Logger,
    val dispatcher: AppSettings,
    val application: Application
) : ApplicationStorageProvider {
    /**
     * There is no backing field, so each read builds a new store chain from okHttpClient.
     */
    override val downloadStore: DmqRSaybR1EZvnWw<DownloadStore>
        get() = okHttpClient.nARALHPRKyH4WW(object : Q9SKe7F1vmJaJIr7IxN<OkHttpClient, DmqRSaybR1EZvnWw<DownloadStore>> {
            override fun apply (item: OkHttpClient): DmqRSaybR1EZvnWw<DownloadStore> = ukJpQkw4PRxoqJD3XW8R(lawyer(AdLoaderListener(
                this@BuildVariantProvider, item)) , StartAppLoadListener())
        })

    override val baseUrl: String
        get() {
            // The URL is rendered to a string on each read.
            return url.toString()
        }
}
