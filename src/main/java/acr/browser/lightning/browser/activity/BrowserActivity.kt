/*
 * Runs the browser window. onCreate takes settings and schedulers from the app component, builds
 * the views, TabsManager and TabsPresenter, starts ads and the cookie task, then opens tabs,
 * possibly after a read on the disk scheduler. Until the tabs are open, work given to runDeferred
 * waits in deferred; onTabsOpened runs it in order after selecting the first tab. Every tab shares
 * tabListener, which keeps the address field and progress bar in step with the current tab and
 * reports address changes to onUrlChanged. Rx work runs on the disk or database scheduler and
 * returns on the main scheduler; all of it is held in disposables and dropped in onDestroy.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.IncognitoActivity
import acr.browser.lightning.browser.proxy.ProxyHelper
import acr.browser.lightning.browser.tabs.Tab
import acr.browser.lightning.browser.tabs.TabsManager
import acr.browser.lightning.browser.tabs.TabsPresenter
import acr.browser.lightning.settings.SettingsActivity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.attorney.attorney.consent.AdController as BannerAdController
import app.attorney.attorney.log.AndroidLogger
import app.attorney.attorney.predicate.AddressSuggestions
import app.main.core.download.DownloadStore
import app.main.core.download.DownloadsRepository
import attorney.attorney.page.ImageLongPressListener
import attorney.attorney.page.ImagePage
import attorney.history.HistoryDeleter
import attorney.history.HistoryPage
import attorney.history.HistoryRepository
import bf.browserfast.browserantiblokir.R
import browserapp.core.common.di.Injector
import SyteLio.attorney.attorney.settings.AppSettings
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * The browser window: an address field, the page area showing the selected tab, and the ad
 * container `cd`. Subclasses add what is theirs (ads, history recording, saving tabs) through the
 * open members.
 */
abstract class BrowserActivity : AppCompatActivity() {

    /**
     * These lateinit fields are set in onCreate. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyRepository: HistoryRepository
    lateinit var databaseScheduler: Scheduler
    lateinit var diskScheduler: Scheduler
    lateinit var mainScheduler: Scheduler
    lateinit var tabsManager: TabsManager
    var tabsPresenter: TabsPresenter? = null

    /** The ad controller of this window; the subclass creates it. */
    var adController: BannerAdController? = null

    val proxyHelper = ProxyHelper()

    /** An action put off until an interstitial ad closes; see [performAction]. */
    var pendingAction: (() -> Unit)? = null

    private lateinit var userPreferences: AppSettings
    private lateinit var urlField: EditText
    private lateinit var progressBar: ProgressBar
    private val disposables = CompositeDisposable()
    /**
     * Blocks queued by runDeferred while tabsReady is false; run and emptied once by onTabsOpened.
     */
    private val deferred = ArrayList<() -> Unit>()
    private var tabsReady = false
    /**
     * Lazy because it needs databaseScheduler, which is set only in onCreate. It is first built
     * when the presenter's callback attaches it to a selected tab.
     */
    private val downloadHandler by lazy { DownloadStore(application, DownloadsRepository(application), AndroidLogger(), databaseScheduler) }

    private val tabListener = object : Tab.Listener {
        override fun onPageStarted(tab: Tab, oldUrl: String?, newUrl: String) {
            // Pages of background tabs do not touch the shared address field or progress bar.
            if (tab === tabsManager.currentTab) {
                showUrl(newUrl, true)
            }
            // oldUrl is null on a tab's first page, so that load always counts as a change.
            if (oldUrl != newUrl) {
                onUrlChanged(oldUrl, newUrl)
            }
        }

        override fun onPageFinished(tab: Tab, url: String) {
            if (tab === tabsManager.currentTab) {
                showUrl(url, false)
            }
        }
    }

    /**
     * Order matters here. Component fields come first because the lazy download handler and the
     * suggestions read them. tabsManager must exist before the presenter and the listeners that
     * read it. initAds runs before openTabs, because openTabs can call onAdStateChanged
     * synchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = Injector.getAppComponent(this)
        userPreferences = component.appSettingsProvider.get()
        databaseScheduler = component.databaseScheduler
        diskScheduler = component.diskScheduler
        mainScheduler = component.mainScheduler
        historyRepository = component.historyRepository

        setContentView(R.layout.browser_activity)
        urlField = findViewById(R.id.url_field)
        progressBar = findViewById(R.id.page_progress)
        tabsManager = TabsManager(application, diskScheduler, AndroidLogger())
        // Runs on every selection: it refreshes the address field and attaches the long-press and
        // download listeners to the selected tab's web view again.
        tabsPresenter = TabsPresenter(tabsManager, findViewById<FrameLayout>(R.id.page_area)) { tab ->
            showUrl(tab.currentUrl(), false)
            tab.webView.setOnLongClickListener(ImageLongPressListener { openImagePage(it, tab.currentUrl()) })
            tab.webView.setDownloadListener(downloadHandler)
        }
        // Enter means the IME Go action or a hardware Enter key-down. Returning true only then
        // consumes the event, so a key-up or another action goes to the default handling.
        urlField.setOnEditorActionListener { _, actionId, event ->
            val enter = actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (enter) {
                loadTypedAddress(urlField.text.toString())
            }
            enter
        }
        // The two lambdas read the current tab at call time, so suggestions follow tab switches.
        urlField.addTextChangedListener(AddressSuggestions(urlField, historyRepository, databaseScheduler, mainScheduler, { tabsManager.currentTab?.currentUrl() }) { tabsManager.currentTab?.loadUrl(it) })

        initAds(savedInstanceState)
        // Runs once on the disk scheduler; the disposable is cleared in onDestroy.
        disposables.add(createCookieTask().subscribeOn(diskScheduler).subscribe())
        openTabs()
    }

    /**
     * Opens the tabs of the window: the saved ones when tabs are kept (and this is not a private
     * window), else the home page; then the address the window was started with, if any.
     */
    private fun openTabs() {
        // Saved tabs are skipped in a private window and when keeping tabs is off. In both cases
        // onTabsOpened runs at once with 0.
        val startUrl = viewIntentUrl(intent)
        if (!isIncognito() && userSettings().isRestoreTabsEnabled) {
            // The file is read on the disk scheduler, and the tabs are rebuilt on the main
            // scheduler because they create WebViews. defaultIfEmpty(0) covers the case where
            // nothing was saved. A read error also counts as 0 restored, so the window still gets
            // a home page.
            disposables.add(
                tabsManager.savedTabs()
                    .subscribeOn(diskScheduler)
                    .observeOn(mainScheduler)
                    .map { tabsManager.restore(this, tabListener, it) }
                    .defaultIfEmpty(0)
                    .subscribe({ restored -> onTabsOpened(restored, startUrl) }, { onTabsOpened(0, startUrl) })
            )
        } else {
            onTabsOpened(0, startUrl)
        }
    }

    /**
     * Example: 3 restored tabs and a VIEW address give 4 tabs, and tab 3 (the new one) is
     * selected. No address and nothing restored gives one home page tab, which is selected at
     * index 0.
     */
    private fun onTabsOpened(restored: Int, startUrl: String?) {
        if (startUrl != null) {
            tabsManager.newTab(this, tabListener, startUrl)
        } else if (restored == 0) {
            tabsManager.newTab(this, tabListener, userSettings().homepage())
        }
        // tabsReady is set before the queued blocks run. A block that calls runDeferred therefore
        // runs at once instead of queuing into a list that is already emptied.
        tabsReady = true
        onAdStateChanged(if (startUrl != null) tabsManager.tabList.size - 1 else 0)
        // Iterates a copy, so blocks can touch deferred without a concurrent modification while
        // the loop runs.
        val waiting = ArrayList(deferred)
        deferred.clear()
        waiting.forEach { it() }
    }

    /**
     * Only ACTION_VIEW intents carry an address; any other action, or a null intent, gives null.
     */
    private fun viewIntentUrl(intent: Intent?): String? =
        if (intent?.action == Intent.ACTION_VIEW) intent.dataString else null

    /** Loads what was typed in the address field in the current tab. */
    private fun loadTypedAddress(text: String) {
        // Blank input is ignored. Text that is not already a valid URL goes through
        // URLUtil.guessUrl, which adds a scheme. With no current tab nothing is loaded.
        val query = text.trim()
        if (query.isEmpty()) {
            return
        }
        val url = if (URLUtil.isValidUrl(query)) query else URLUtil.guessUrl(query)
        tabsManager.currentTab?.loadUrl(url)
    }

    /**
     * The view with [id], typed as the browser's code uses it: a view its window has.
     */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)

    fun userSettings(): AppSettings = userPreferences

    fun tabs(): TabsManager = tabsManager

    abstract fun isAdFreeMode(): Boolean

    /** A private window keeps no history and no tabs. */
    open fun isIncognito(): Boolean = false

    /** Applies the cookie setting; subscribed once when the window is created. */
    open fun createCookieTask(): Completable = Completable.fromAction {
        // CookieManager is process-wide, so this setting covers every tab and window.
        CookieManager.getInstance().setAcceptCookie(userSettings().cookiesEnabled())
    }

    /** Starts the ad networks; called from [onCreate] with its saved state. */
    open fun initAds(bundle: Bundle?) {}

    open fun loadProxyPage() {}

    /** Selects tab [i]; every selection of a tab goes through here. */
    open fun onAdStateChanged(i: Int) {
        // An index outside the tab list, such as -1 from indexOf, selects nothing (see
        // TabsPresenter).
        tabsPresenter?.selectTab(i)
    }

    /** Shows [url] in the address field; [loading] while the page loads. */
    open fun showUrl(url: String, loading: Boolean) {
        urlField.setText(url)
        // GONE rather than INVISIBLE, so the bar takes no space once the page finishes.
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** A tab started a page at another address than its last one. */
    open fun onUrlChanged(oldUrl: String?, newUrl: String) {}

    open fun onActivityStart() {}

    open fun onBrowserResumed() {
        // Only the current tab's web view is resumed; onPause pauses only that one too.
        tabsManager.currentTab?.webView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        onActivityStart()
    }

    override fun onResume() {
        super.onResume()
        onBrowserResumed()
    }

    override fun onPause() {
        super.onPause()
        tabsManager.currentTab?.webView?.onPause()
    }

    override fun onDestroy() {
        // Subscriptions are dropped first, so no late result touches tabs that shutdown has just
        // destroyed.
        disposables.clear()
        tabsManager.shutdown()
        super.onDestroy()
    }

    /** Runs [block] once the tabs are open (at once when they are). */
    fun runDeferred(block: () -> Unit) {
        // Calls made after the tabs are open run at once on the caller's thread; earlier ones wait
        // in order.
        if (tabsReady) {
            block()
        } else {
            deferred.add(block)
        }
    }

    /** Leaves the browser from its first page. */
    open fun closeBrowser() {
        // Deferred, so a back press before the tabs open closes the window only once they are.
        runDeferred {
            cleanUp()
            finish()
        }
    }

    /** Drops what the pages left behind when tabs are not kept: the page caches. */
    fun cleanUp() {
        if (!userSettings().isRestoreTabsEnabled) {
            for (tab in tabsManager.tabList) {
                // clearCache(true) also deletes the cache files on disk. The loop covers every
                // tab, not just the current one.
                tab.webView.clearCache(true)
            }
        }
    }

    /** Closes every tab and the window. */
    fun exitBrowser() {
        // Destroys the tabs now; the later shutdown in onDestroy then finds an empty list.
        tabsManager.shutdown()
        finish()
    }

    /** Opens the address of a VIEW intent in a new tab. */
    fun handleNewIntent(intent: Intent) {
        // Non-VIEW intents are ignored. A VIEW address opens in a new tab, which is selected once
        // the tabs are ready.
        val url = viewIntentUrl(intent) ?: return
        runDeferred {
            val tab = tabsManager.newTab(this, tabListener, url)
            onAdStateChanged(tabsManager.indexOf(tab))
        }
    }

    /** Runs [action] (the one put off in [pendingAction]) and clears it. */
    fun performAction(action: (() -> Unit)?) {
        // Cleared before invoking, so an action that sets a new pendingAction keeps it.
        pendingAction = null
        action?.invoke()
    }

    override fun onBackPressed() {
        val tab = tabsManager.currentTab
        // Goes back in the tab's history first; the window closes only when the tab has no page to
        // go back to.
        if (tab != null && tab.canGoBack()) {
            tab.goBack()
        } else {
            closeBrowser()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A handled item returns true; any other item goes to the superclass.
        when (item.itemId) {
            R.id.menu_history -> openHistory()
            R.id.menu_clear_history -> clearHistory()
            R.id.menu_incognito -> openIncognito()
            R.id.menu_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Renders the history page and loads it in the current tab. */
    fun openHistory() {
        // The page is built on the database scheduler and loaded on the main scheduler in the
        // current tab, if there is one.
        disposables.add(
            HistoryPage(this, historyRepository).create()
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe { url -> tabsManager.currentTab?.loadUrl(url) }
        )
    }

    /** Deletes the history and the written history page; a shown history page is made again. */
    fun clearHistory() {
        // HistoryDeleter runs only after the rows are deleted. The page is then rebuilt if the
        // current tab shows it, recognised by an address ending in "/" plus HistoryPage.FILENAME.
        disposables.add(
            historyRepository.deleteHistory()
                .andThen(Completable.fromAction(HistoryDeleter(HistoryPage(this, historyRepository))))
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe {
                    val url = tabsManager.currentTab?.currentUrl()
                    if (url != null && url.endsWith("/" + HistoryPage.FILENAME)) {
                        openHistory()
                    }
                }
        )
    }

    /** Opens the image page of [imageUrl] (an image of the page at [pageUrl]) in a new tab. */
    fun openImagePage(imageUrl: String, pageUrl: String) {
        // The image page is written on the disk scheduler; the new tab is added and selected on
        // the main scheduler.
        disposables.add(
            ImagePage(this, imageUrl, pageUrl).create()
                .subscribeOn(diskScheduler)
                .observeOn(mainScheduler)
                .subscribe { url -> onAdStateChanged(tabsManager.indexOf(tabsManager.newTab(this, tabListener, url))) }
        )
    }

    fun openIncognito() {
        val incognitoIntent = Intent(this, IncognitoActivity::class.java)
        // REORDER_TO_FRONT brings an existing private window forward instead of starting a second
        // one.
        incognitoIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(incognitoIntent)
        overridePendingTransition(R.anim.ab, R.anim.a4)
    }
}
