/*
 * Holds one window's tabs in tabList and marks the shown one in currentTab; TabsPresenter sets
 * currentTab. newTab only appends, so selection is the caller's job. savedTabs reads the
 * saved-tabs file into a Bundle. restore walks that Bundle by index, and shutdown destroys every
 * tab and empties the list.
 */
package acr.browser.lightning.browser.tabs

import ConfigKeys.attorney.attorney.StringDecoder
import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.attorney.attorney.bundlestore.BundleReader
import app.attorney.attorney.bundlestore.ContextHolder
import app.attorney.attorney.log.Logger
import io.reactivex.Maybe
import io.reactivex.Scheduler

/**
 * The open tabs of one browser window and the one shown. Saved tabs (written by the browser on
 * pause) are read back through [BundleReader].
 */
class TabsManager(
    override val application: Application,
    val diskScheduler: Scheduler,
    val logger: Logger
) : ContextHolder {

    val tabList = ArrayList<Tab>()

    var currentTab: Tab? = null

    /**
     * The tab is appended last and not selected. A null url leaves it blank, which lets restore
     * load its state instead.
     */
    fun newTab(activity: Activity, listener: Tab.Listener, url: String?): Tab {
        val tab = Tab(activity, listener)
        tabList.add(tab)
        if (url != null) {
            tab.loadUrl(url)
        }
        return tab
    }

    /**
     * Gives -1 for a tab that is not in the list.
     */
    fun indexOf(tab: Tab): Int = tabList.indexOf(tab)

    /**
     * The saved tabs, read once (the file is removed by the read); empty when none were saved.
     */
    fun savedTabs(): Maybe<Bundle> =
        Maybe.fromCallable(BundleReader<Bundle>(this)).map { it as Bundle }

    /**
     * Opens a tab for each tab in [bundle], in the saved order: web pages get their saved state,
     * the app's own pages are loaded again by address. Returns how many were opened.
     */
    fun restore(activity: Activity, listener: Tab.Listener, bundle: Bundle): Int {
        var i = 0
        // Index i runs from 0 and stops at the first index with neither entry. Example: entries
        // for 0 and 1 but not 2 open two tabs and return 2; an entry at 3 after that gap is never
        // read.
        while (true) {
            val state = bundle.getBundle(StringDecoder.decode(-85558208187536L) + i)
            val internal = bundle.getBundle(StringDecoder.decode(-85626927664272L) + i)
            // A saved web state wins over an internal-page entry at the same index.
            if (state != null) {
                val tab = newTab(activity, listener, null)
                tab.restoredTitle = bundle.getString(StringDecoder.decode(-85596862893200L) + i)
                tab.restoreState(state)
            } else if (internal != null) {
                newTab(activity, listener, internal.getString(StringDecoder.decode(-85665582369936L)))
            } else {
                break
            }
            i++
        }
        logger.log(TAG, "restored $i tabs")
        return i
    }

    fun shutdown() {
        for (tab in tabList) {
            // Each WebView is destroyed before the list is cleared, so no tab stays alive after
            // shutdown.
            tab.destroy()
        }
        tabList.clear()
        currentTab = null
    }

    companion object {
        private const val TAG = "TabsManager"
    }
}
