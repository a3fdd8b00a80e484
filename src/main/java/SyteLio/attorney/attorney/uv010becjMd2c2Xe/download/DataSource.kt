package SyteLio.attorney.attorney.uv010becjMd2c2Xe.download

import java.io.FileNotFoundException

import io.reactivex.Single
import app.main.core.filter.source.LoadResult

interface DataSource {
    fun loadAsync(): Single<LoadResult>

    /**
     * Implementations may throw when the underlying data cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    fun computeMd5(): String

    /**
     * The same source under the names its other users give it: the hosts download source
     * declares its load and its version as these properties, the filter asks for version().
     */
    val downloadStore: Single<LoadResult>
        get() = loadAsync()

    val baseUrl: String
        get() = computeMd5()

    @Throws(FileNotFoundException::class)
    fun version(): String = computeMd5()
}
