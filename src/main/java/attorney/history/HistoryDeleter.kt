package attorney.history

import wZfU7CwOmfEEUR7GWLHdv.lawyer.ZhLSAFIhJpSxs2mYWhwB.attorney

import java.io.File

class HistoryDeleter(val page: HistoryPage) : attorney {
    override fun run() {
        val file = File(page.context.filesDir, "history.html")
        // Only an existing file is deleted, and the delete result is ignored.
        if (file.exists()) {
            file.delete()
        }
    }
}
