package attorney.history

import app.browser.core.model.ApplicationStorageProvider

import org.jsoup.nodes.Document

/**
 * Fills the history page template: sets the title and adds one copy of the
 * "repeated" element to "content" for every entry.
 */
class HistoryDocumentBuilder(val renderer: HistoryPage.Renderer, val entries: List<ApplicationStorageProvider>)
    : (Document) -> Unit {
    override fun invoke(document: Document) {
        document.title(renderer.page.title)

        val body = document.body()
        val repeated = body.getElementById("repeated")!!
        // Detached so the template row itself never appears in the page; with no entries, content
        // stays empty.
        repeated.remove()

        val content = body.getElementById("content")!!

        for (item in entries) {
            // Each entry gets its own copy, because appending one node again would move it rather
            // than add another.
            val copy = repeated.clone()

            val link = copy.getElementsByTag("a").first()!!
            link.attr("href", item.url)

            val title = copy.getElementById("title")!!
            title.text(item.title)

            val url = copy.getElementById("url")!!
            url.text(item.url)

            content.appendChild(copy)
        }
    }
}
