// Stand-in for the proxy SDK that MainActivity.loadProxyPage starts for its web view. Plain replacement: it
// records that it was started for a web view and stopped; it routes nothing.
package Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.oLJWR1nkPimQF0b0.lawyer;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** Starts and stops the proxy for a web view. */
public final class ProxySdk {
    /** Whether the proxy is started. */
    public static volatile boolean started;
    /** The web view it was last started for. */
    public static volatile WeakReference<WebView> webView = new WeakReference<>(null);

    private ProxySdk() {
    }

    /** Starts the proxy for the web view with the given key and level; answers whether it started. */
    public static boolean startProxy(String appName, Context context, WebView view, String key, int level) {
        started = view != null && key != null && !key.isEmpty() && level > 0;
        webView = new WeakReference<>(started ? view : null);
        return started;
    }

    /** Stops the proxy. */
    public static void stopProxy(String appName, Context context) {
        started = false;
        webView = new WeakReference<>(null);
    }
}
