/*
 * A TextWatcher on the address field. On each edit it cancels the previous lookup, runs a history
 * match on databaseScheduler, and shows the rows on mainScheduler. The rows go in a list view that
 * is inserted into the field's parent right after the field. The list is rebuilt on every result,
 * and choosing a row empties it before load runs.
 */
package app.attorney.attorney.predicate

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.browser.core.model.ApplicationStorageProvider
import attorney.history.HistoryRepository
import bf.browserfast.browserantiblokir.R
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * Suggestions for the address field: as the user types, up to five earlier pages whose title
 * starts with, or whose address contains, the typed text ([TopMatchesCallable] over the history),
 * listed right below [field]. Tapping one hands its address to [load]. Text that is the address
 * the page shows ([shownUrl], set by the browser, not typed) hides the list.
 */
class AddressSuggestions(
    private val field: EditText,
    private val historyRepository: HistoryRepository,
    private val databaseScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val shownUrl: () -> String?,
    private val load: (String) -> Unit
) : TextWatcher {

    private val list = LayoutInflater.from(field.context).inflate(R.layout.suggestions, null) as LinearLayout
    private var pending: Disposable? = null

    init {
        // The field must already sit in a ViewGroup when this object is built, or the cast fails.
        val parent = field.parent as ViewGroup
        parent.addView(list, parent.indexOfChild(field) + 1)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Disposing the earlier lookup first keeps a slow, older result from replacing the list
        // for newer text.
        pending?.dispose()
        val text = s.toString()
        // Comparing with shownUrl keeps the list from popping up when the browser itself writes
        // the page address into the field.
        if (text.isBlank() || text == shownUrl()) {
            show(emptyList())
            return
        }
        val query = LowerCaseMapper.apply(text) as String
        pending = historyRepository.lastVisitedEntries()
            .map {
                @Suppress("UNCHECKED_CAST")
                TopMatchesCallable<ApplicationStorageProvider>(DownloadStore(it), query).call() as List<ApplicationStorageProvider>
            }
            .subscribeOn(databaseScheduler)
            .observeOn(mainScheduler)
            .subscribe({ show(it) }, { show(emptyList()) })
    }

    /** Lists [entries] below the field; none hides the list. */
    fun show(entries: List<ApplicationStorageProvider>) {
        list.removeAllViews()
        val inflater = LayoutInflater.from(field.context)
        for (entry in entries) {
            val row = inflater.inflate(R.layout.suggestion_item, list, false)
            row.findViewById<TextView>(R.id.suggestion_title)!!.text = entry.title
            row.findViewById<TextView>(R.id.suggestion_url)!!.text = entry.url
            row.setOnClickListener {
                show(emptyList())
                load(entry.url)
            }
            list.addView(row)
        }
        // Visibility follows the entry count, so show(emptyList()) both clears and hides the list.
        list.visibility = if (entries.isEmpty()) View.GONE else View.VISIBLE
    }
}
