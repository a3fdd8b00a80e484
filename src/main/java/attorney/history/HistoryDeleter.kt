/*
 * Deletes the history page's stored file, named by HistoryPage.FILENAME, from the app's files
 * directory when run as an RxJava Action.
 */
package attorney.history

import io.reactivex.functions.Action

import java.io.File

class HistoryDeleter(val page: HistoryPage) : Action {
    override fun run() {
        val file = File(page.context.filesDir, HistoryPage.FILENAME)
        if (file.exists()) {
            file.delete()
        }
    }
}
