/*
 * Makes the history page on request: the latest entries are read, filled into the asset template
 * with Jsoup, and written over one fixed file whose file URI is emitted.
 */
package attorney.history

import android.content.Context
import android.net.Uri
import app.browser.core.model.ApplicationStorageProvider
import bf.browserfast.browserantiblokir.R
import io.reactivex.Single
import org.jsoup.Jsoup
import java.io.File

/**
 * The history page: the entries of [historyRepository] rendered into the bundled template,
 * written to the files directory and loaded from there.
 */
class HistoryPage(val context: Context, private val historyRepository: HistoryRepository) {

    /**
     * It is read from resources on every access, so it follows the current locale.
     */
    val title: String
        get() = context.getString(R.string.history_title)

    /**
     * Renders and writes the page; emits the address to load.
     */
    fun create(): Single<String> = historyRepository.lastVisitedEntries().map { entries ->
        val file = File(context.filesDir, FILENAME)
        // The write runs inside map, on the scheduler the history query was subscribed on, and
        // each call replaces the previous page.
        file.writeText(Renderer(this).render(entries))
        Uri.fromFile(file).toString()
    }

    /**
     * Fills the template of [page] with a list of entries.
     */
    class Renderer(val page: HistoryPage) {
        fun render(entries: List<ApplicationStorageProvider>): String {
            // The template is read again from the assets on every render.
            val template = page.context.assets.open(TEMPLATE).bufferedReader().use { it.readText() }
            val document = Jsoup.parse(template)
            HistoryDocumentBuilder(this, entries).invoke(document)
            return document.outerHtml()
        }
    }

    companion object {
        /** The written page, in the files directory (HistoryDeleter removes it). */
        const val FILENAME = "history.html"
        private const val TEMPLATE = "history_template.html"
    }
}
