package SyteLio.attorney.attorney.uv010becjMd2c2Xe.download

import java.io.IOException
import java.io.InputStreamReader

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import app.attorney.attorney.AdConfigStore
import app.attorney.attorney.hosts.parser.ListFileParser as ListParser
import app.main.core.filter.source.LoadResult
import ConfigKeys.attorney.attorney.StringDecoder
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class HttpLoadCall<T>(
    val binding: ServiceClientFactory.Binding,
    val client: OkHttpClient
) : SingleOnSubscribe<LoadResult> {

    /**
     * Reports exactly one outcome to the emitter. Transport failure, a non-2xx status, a missing
     * body and a failed read or parse each go to onError; otherwise the parsed list is delivered
     * as Loaded.
     */
    override fun subscribe(emitter: SingleEmitter<LoadResult>) {
        val request = Request.Builder()
            .url(binding.owner.url)
            .header(
                StringDecoder.decode(-40873368439952),
                AdConfigStore.headerValue(binding.owner.dispatcher, binding.owner.application)
            ).get().build()

        // The callback runs on an OkHttp dispatcher thread, so the emitter is called off the
        // caller's thread.
        client.newCall(request).enqueue(object: Callback {
            override fun onFailure(call: Call, e: IOException) {
                emitter.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // isSuccessful covers only codes 200–299, so other statuses are never parsed.
                if (!response.isSuccessful) {
                    response.close()
                    emitter.onError(IOException(StringDecoder.decode(-40508296219792)))
                    return
                }
                val body = response.body?.byteStream()?.let { InputStreamReader(it) } ?: run {
                    emitter.onError(IOException(StringDecoder.decode(-40619965369488)))
                    return
                }
                // The parser closes the body, and so the response, whether it ends or fails.
                val result = try {
                    ListParser(binding.owner.logger)
                        .parse(body)
                } catch (e: Exception) {
                    emitter.onError(e)
                    return
                }
                binding.owner.logger.log(StringDecoder.decode(-40684389878928), StringDecoder.decode(-40765994257552) + result.size + StringDecoder.decode(-40800353995920))
                emitter.onSuccess(LoadResult.Success(result))
            }
        })
    }
}
