package app.attorney.attorney.hosts.download

import okhttp3.OkHttpClient

import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.HttpLoadCall
import SyteLio.attorney.attorney.uv010becjMd2c2Xe.download.ServiceClientFactory

/** The HTTP load of [owner]'s hosts list with [client]. */
fun AdLoaderListener(owner: BuildVariantProvider, client: OkHttpClient) =
    HttpLoadCall<BuildVariantProvider>(ServiceClientFactory.Binding(owner), client)
