/*
 * Turns a long press on an image in a WebView into a call with the image's address, and returns
 * false for any other long press, so the view handles it as usual.
 */
package attorney.attorney.page

import android.view.View
import android.webkit.WebView

/**
 * A long press on a web view: when it is on an image, [open] gets the image's address.
 */
class ImageLongPressListener(private val open: (String) -> Unit) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val result = (v as WebView).hitTestResult
        val imageUrl = result.extra
        if ((result.type == WebView.HitTestResult.IMAGE_TYPE ||
                result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) && imageUrl != null) {
            open(imageUrl)
            return true
        }
        return false
    }
}
