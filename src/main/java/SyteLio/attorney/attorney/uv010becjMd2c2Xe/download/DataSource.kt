package SyteLio.attorney.attorney.uv010becjMd2c2Xe.download

import java.io.FileNotFoundException

import io.reactivex.Single

interface DataSource {
    fun loadAsync(): Single<DownloadStore>

    /**
     * Implementations may throw when the underlying data cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    fun computeMd5(): String
}
