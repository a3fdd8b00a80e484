/*
 * Shows one tab at a time. selectTab makes the tab current, swaps its WebView into the page area
 * filling it, then calls onSelected with it.
 */
package acr.browser.lightning.browser.tabs

import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Shows the selected tab's page in the page area.
 */
class TabsPresenter(
    private val tabsManager: TabsManager,
    private val pageArea: FrameLayout,
    private val onSelected: (Tab) -> Unit
) {

    fun selectTab(i: Int) {
        // An index outside the list leaves the selection unchanged and calls nothing.
        val tab = tabsManager.tabList.getOrNull(i) ?: return
        tabsManager.currentTab = tab
        pageArea.removeAllViews()
        (tab.webView.parent as? ViewGroup)?.removeView(tab.webView)
        pageArea.addView(
            tab.webView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        onSelected(tab)
    }
}
