/*
 * Reads a host list from a local file and fingerprints its contents. loadAsync parses the file
 * inside a Single, logs the entry count and turns IO errors into a Failure result. computeMd5
 * streams the whole file through MD5 and returns uppercase hex, which DataSource.version uses by
 * default.
 */
package SyteLio.attorney.attorney.uv010becjMd2c2Xe.download

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest

import app.attorney.attorney.hosts.parser.ListFileParser as ListParser
import app.main.core.filter.source.LoadResult
import app.attorney.attorney.log.Logger
import ConfigKeys.attorney.attorney.StringDecoder
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function

class FileDataSource(val logger: Logger, val file: File) : DataSource {
    companion object {
        private val TAG = StringDecoder.decode(-39752381975696)
    }

    override fun loadAsync(): Single<LoadResult> {
        val source = Single.create(SingleOnSubscribe<LoadResult> {
            val reader = InputStreamReader(file.inputStream())
            val result = ListParser(logger)
                .parse(reader)
            logger.log(StringDecoder.decode(-39103841914000), StringDecoder.decode(-39189741259920) + result.size + StringDecoder.decode(-39224100998288))
            it.onSuccess(LoadResult.Success(result))
        })
        // An IOException becomes a failed result, any other error is passed on
        return source.onErrorResumeNext(Function<Throwable, Single<LoadResult>> { t ->
            if (t is IOException) {
                Single.just<LoadResult>(LoadResult.Failure(t))
            } else {
                Single.error<LoadResult>(t)
            }
        })
    }

    @Throws(FileNotFoundException::class)
    override fun computeMd5(): String {
        // Opened outside the try, so a missing file throws FileNotFoundException to the caller as
        // declared.
        val stream = file.inputStream()
        var result = ""
        try {
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var byteCount: Int = 0
            // Reads until read returns -1; a zero-byte read updates nothing.
            while (byteCount != -1) {
                byteCount = stream.read(buffer)

                if (byteCount > 0) {
                    digest.update(buffer, 0, byteCount)
                }
            }

            val data = digest.digest()
            for (b in data) {
                // Adding 0x100 forces three hex digits so substring(1) keeps two with any leading
                // zero, e.g. byte 0x0A gives "10a", then "0a".
                var tmp: String = ((b.toInt() and 0xff) + 0x100).toString(16)
                tmp = tmp.substring(1)
                result += tmp
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            stream.close()
        }
        return result.uppercase()
    }
}
