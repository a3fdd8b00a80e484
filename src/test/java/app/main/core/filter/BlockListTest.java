/*
 * Tests the StringFilter from the app component's blockListProvider, both through the tab
 * WebViewClient's shouldInterceptRequest and through direct matches calls. The list source comes
 * from "hosts_source" in the "settings" preferences and can be the default list, a local file
 * path, an HTTP URL on AppTest's server, or a local HttpServer that cuts the body short. A restart
 * is simulated by building a new AppComponentImpl on the same application, so it shares the cache
 * and files directories. Loading runs in the background, so every check polls with runUntil.
 */
package app.main.core.filter;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import ConfigKeys.attorney.attorney.StringDecoder;
import acr.browser.lightning.MainActivity;
import bf.browserfast.testing.AppTest;
import browserapp.core.common.di.AppComponentImpl;
import browserapp.core.common.di.Injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The block list (ItemFilterManager) as the tab's web client and the app's component use it. */
public class BlockListTest extends AppTest {

    /** A host of the bundled list, src/main/assets/hosts.txt. */
    private static final String LISTED = "http://ad.doubleclick.net/ad.js";

    private static void hostsSource(String source) {
        // commit writes synchronously, so the source is stored before the component that reads it
        // is asked for the list.
        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("hosts_source", source).commit();
    }

    /** The block list of [component], once it blocks [url]. */
    private static StringFilter blocking(AppComponentImpl component, String url) {
        // The provider's filter object is polled, so it is expected to start matching once its
        // load completes.
        StringFilter filter = component.blockListProvider.get();
        runUntil("the block list to block " + url, () -> filter.matches(url));
        return filter;
    }

    /** A page's request to [url], as the page engine hands it to the web client. */
    private static WebResourceResponse request(WebView view, String url) {
        // Built as a subresource request: not the main frame, a GET with no headers and no
        // gesture.
        return shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
    }

    @Test
    public void aRequestToAListedHostGetsAnEmptyResponseAndOthersLoad() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        WebView view = activity.tabs().getCurrentTab().getWebView();
        WebResourceResponse[] blocked = new WebResourceResponse[1];
        // A null response means the request is let through, so polling goes on until the list has
        // loaded and the request is answered.
        runUntil("the loaded list", () -> (blocked[0] = request(view, LISTED)) != null);
        // A blocked request is answered with an empty body, so the first read already returns end
        // of stream.
        assertEquals(-1, blocked[0].getData().read());
        assertNull(request(view, "http://example.com/page.js"));
    }

    @Test
    public void afterARestartTheCachedFilterIsUsed() {
        blocking(Injector.getAppComponent(app()), LISTED);
        // Finds the cached filter by a file name prefix from StringDecoder; exactly one such file
        // must exist.
        String prefix = StringDecoder.decode(-42569880521872L);
        File[] cached = app().getCacheDir().listFiles((dir, name) -> name.startsWith(prefix));
        assertEquals(1, cached.length);
        // Sets the file's modification time to 1000 ms after the epoch. If the second component
        // rebuilt the filter, the time would change, so an unchanged 1000 shows the cached file
        // was reused.
        assertTrue(cached[0].setLastModified(1000));

        blocking(new AppComponentImpl(app()), LISTED);
        assertEquals("the filter was built again", 1000, cached[0].lastModified());
    }

    @Test
    public void aChangedListIsLoadedAgainAtTheNextStart() throws Exception {
        File list = new File(app().getFilesDir(), "list.txt");
        // A one-line list in the app's files directory, used as a plain file path source.
        Files.write(list.toPath(), "one.example\n".getBytes(StandardCharsets.UTF_8));
        hostsSource(list.getPath());
        blocking(Injector.getAppComponent(app()), "http://one.example/");

        // Rewriting the file must make the next component rebuild: it must block two.example and
        // no longer block one.example, even though a cache from the first list exists.
        Files.write(list.toPath(), "two.example\n".getBytes(StandardCharsets.UTF_8));
        StringFilter again = blocking(new AppComponentImpl(app()), "http://two.example/");
        assertFalse(again.matches("http://one.example/"));
    }

    @Test
    public void aFailedLoadIsLogged() {
        // Points the source at a file that does not exist; the load must log a
        // FileNotFoundException under the StringDecoder tag.
        hostsSource(new File(app().getFilesDir(), "missing.txt").getPath());
        Injector.getAppComponent(app()).blockListProvider.get();
        String tag = StringDecoder.decode(-34503931939984L);
        runUntil("the logged failure", () -> !ShadowLog.getLogsForTag(tag).isEmpty());
        assertTrue(ShadowLog.getLogsForTag(tag).get(0).throwable instanceof FileNotFoundException);
    }

    @Test
    public void anHttpLoadWhoseConnectionDropsIsLogged() throws Exception {
        // Port 0 picks a free loopback port. The handler declares a 1000-byte body but sends only
        // 12 bytes and closes, so the reader meets an early end of stream.
        HttpServer dropping = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dropping.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write("one.example\n".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseBody().flush();
            exchange.close();
        });
        dropping.start();
        try {
            hostsSource("http://127.0.0.1:" + dropping.getAddress().getPort() + "/hosts.txt");
            Injector.getAppComponent(app()).blockListProvider.get();
            String tag = StringDecoder.decode(-34503931939984L);
            runUntil("the logged failure", () -> !ShadowLog.getLogsForTag(tag).isEmpty());
            // Only the first logged entry's throwable is checked, and it must be an IOException.
            assertTrue(ShadowLog.getLogsForTag(tag).get(0).throwable instanceof IOException);
        } finally {
            // stop(0) runs in finally, so the port is released even when an assertion fails.
            dropping.stop(0);
        }
    }

    @Test
    public void aListIsLoadedOverHttp() throws Exception {
        // The list is fetched from AppTest's server, whose hosts.txt must list
        // tracker.standin.example.
        hostsSource(server.address() + "hosts.txt");
        blocking(Injector.getAppComponent(app()), "http://tracker.standin.example/");
    }
}
