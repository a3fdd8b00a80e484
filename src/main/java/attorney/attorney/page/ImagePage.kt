/*
 * Builds a standalone HTML page around one image and emits its file URI, so the image can be
 * opened as a page of its own.
 */
package attorney.attorney.page

import android.content.Context
import android.net.Uri
import io.reactivex.Single
import org.jsoup.Jsoup
import java.io.File

/**
 * The page that shows one image of a web page: the bundled template filled by [ImagePageBuilder],
 * written to the files directory (one file per image) and loaded from there.
 */
class ImagePage(val context: Context, val imageUrl: String, val pageUrl: String) {

    /**
     * Renders and writes the page; emits the address to load.
     */
    fun create(): Single<String> = Single.fromCallable {
        // The image address's hash names the file, so opening the same image again overwrites its
        // page: a hashCode of 97 writes image_61.html, and a negative hash gives eight hex digits
        // rather than a minus sign.
        val file = File(context.filesDir, FILENAME_PREFIX + Integer.toHexString(imageUrl.hashCode()) + ".html")
        file.writeText(Renderer(this).render())
        Uri.fromFile(file).toString()
    }

    /**
     * Fills the template of [page]; the page title is the image's file name.
     */
    class Renderer(val page: ImagePage) : TitleProvider {
        /**
         * Falls back to the whole address when it has no path segment, as with a bare host.
         */
        override fun title(): String = Uri.parse(page.imageUrl).lastPathSegment ?: page.imageUrl

        fun render(): String {
            val template = page.context.assets.open(TEMPLATE).bufferedReader().use { it.readText() }
            val document = Jsoup.parse(template)
            ImagePageBuilder(this, page.imageUrl, page.pageUrl).invoke(document)
            return document.outerHtml()
        }
    }

    companion object {
        /** Written image pages are named by this prefix and the image address's hash. */
        const val FILENAME_PREFIX = "image_"
        private const val TEMPLATE = "image_template.html"
    }
}
