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

    /** The version of the list, which the filter keeps to see whether the list has changed. */
    @Throws(FileNotFoundException::class)
    fun version(): String = computeMd5()
}
