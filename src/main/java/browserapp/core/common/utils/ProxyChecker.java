/*
 * Looks for a reachable proxy by opening a TCP connection to each in turn, all within one shared
 * time budget. execute runs this on a new thread and saves the first proxy that answers as JSON;
 * firstReachable is the blocking check itself.
 */
package browserapp.core.common.utils;

import acr.browser.lightning.settings.model.ProxyList;

import android.content.Context;

import app.attorney.attorney.AdConfigStore;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the listed proxies, in their order, for one that answers within the given time, and
 * keeps the first that does (as JSON in AdConfigStore, under the given key).
 */
public class ProxyChecker {
    private final Context context;

    public ProxyChecker(Context context) {
        // Keeping the application context keeps the background thread from holding on to the
        // caller's activity.
        this.context = context.getApplicationContext();
    }

    /** Runs the check on a worker thread; the list is copied first. */
    public void execute(List<ProxyList> proxies, long timeMillis, String key) {
        // The copy lets the caller change its own list while the thread walks this one.
        final List<ProxyList> list = new ArrayList<>(proxies);
        new Thread(() -> {
            ProxyList reachable = firstReachable(list, timeMillis);
            // When no proxy answers in time, nothing is written and any earlier stored value
            // stays.
            if (reachable != null) {
                AdConfigStore.putString(context, key, new Gson().toJson(reachable));
            }
        }).start();
    }

    /** The first proxy that accepts a connection before the time is up, or null. */
    public static ProxyList firstReachable(List<ProxyList> proxies, long timeMillis) {
        // One deadline covers the whole list: with 3000 ms and a first proxy that takes 1200 ms to
        // fail, the second gets about 1800 ms, and the loop stops once nothing is left.
        long deadline = System.currentTimeMillis() + timeMillis;
        for (ProxyList proxy : proxies) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0) {
                break;
            }
            try (Socket socket = new Socket()) {
                // The connect timeout is the time left, and an out-of-range port throws
                // IllegalArgumentException, which counts as unreachable.
                socket.connect(new InetSocketAddress(proxy.host, proxy.port), (int) left);
                return proxy;
            } catch (IOException | IllegalArgumentException e) {
                // not reachable in time: the next one is tried
            }
        }
        return null;
    }
}
