/*
 * Sets a hit-test result on the tab WebView's shadow and calls its OnLongClickListener, as a real
 * long press would. A long press on a link must not be consumed. A long press on an image must be
 * consumed and open a second tab, whose last loaded URL is a local file; the file is read and must
 * name the image in its title and img src.
 */
package attorney.attorney.page;

import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import acr.browser.lightning.MainActivity;
import bf.browserfast.testing.AppTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A long press on an image in a page opens the image page (ImagePage) in a new tab. */
public class ImagePageTest extends AppTest {

    private static final String IMAGE = "http://example.com/pics/cat.png";

    /**
     * The hit-test result is set before the listener runs, because the listener decides from it.
     * The return value tells whether the press was consumed.
     */
    private static boolean longPress(WebView view, int type, String extra) {
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        return shadowOf(view).getOnLongClickListener().onLongClick(view);
    }

    @Test
    public void aLongPressOnAnImageOpensItsPageInANewTab() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        WebView view = activity.tabs().getCurrentTab().getWebView();
        assertFalse(longPress(view, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/link"));

        assertTrue(longPress(view, WebView.HitTestResult.IMAGE_TYPE, IMAGE));
        // The new tab is added asynchronously, so the test waits for two tabs before reading the
        // current tab.
        runUntil("the image tab", () -> activity.tabs().getTabList().size() == 2);
        String url = shadowOf(activity.tabs().getCurrentTab().getWebView()).getLastLoadedUrl();
        // The loaded URL is a file URL, so its path opens the generated HTML page directly.
        String page = new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("<title>cat.png</title>"));
        assertTrue(page, page.contains("src=\"" + IMAGE + "\""));
    }
}
