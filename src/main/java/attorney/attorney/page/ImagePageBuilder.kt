package attorney.attorney.page

import kotlin.jvm.internal.Lambda

import org.jsoup.nodes.Document

/**
 * Fills the page template with the page title, the image URL and the base URL.
 */
internal class ImagePageBuilder(val owner: ImagePage.Renderer, val imageUrl: String, val baseUrl: String) : Lambda<Unit>(1), Function1<Document, Unit> {
    override operator fun invoke(dom: Document) {
        dom.title(owner.title())
        dom.outputSettings().charset("UTF-8")
        val body = dom.body()
        // The template must hold an element with id image_url.
        val image = body.getElementById("image_url")!!
        image.attr("src", imageUrl)
        // Only the first script is rewritten; baseUrl goes in before escaping, so its ampersands
        // are escaped too.
        val script = body.getElementsByTag("script").first()!!
        // Insert the base URL and write ampersands as \u0026 escapes in the script text
        val content = script.html()
                .replace("\${BASE_URL}", baseUrl)
                .replace("&", "\\u0026")
        script.html(content)
    }
}
