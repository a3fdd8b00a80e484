/*
 * Runs as a JUnit test under Robolectric, either through main or from a test runner. run launches
 * the start activity, then applies the taps one at a time, each followed by settle and show.
 * Activities are kept in controllers in launch order, and current picks the newest one that is not
 * finishing. settle repeatedly idles the main looper, launches this package's activity intents,
 * destroys finishing activities and drives new page loads. It extends its deadline whenever any of
 * that happened. roots orders the showing dialogs newest first and the activity's decor last; tap,
 * show and save all walk that order.
 */
package bf.browserfast.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command. Robolectric plays Android here: this starts the launcher activity, runs the main
 * looper, starts each activity the app asks for, prints each screen (activity, dialogs, visible texts, view ids),
 * saves it as a PNG under target/screens/, and performs the taps given on the command line.
 *
 * Before that it starts the stand-in server of stubs/ on a loopback port and points {@code app.server} at it.
 *
 * Taps (system property {@code taps}, comma separated): a view id name (e.g. {@code p}, {@code gy}, or a dialog
 * button {@code button1}), {@code back} for the back key, {@code wait} to let the app run a little longer,
 * {@code server-stop} and {@code server-start} to stop and restart the stand-in server, {@code restart} to close
 * every screen and launch again, {@code type:ID=text} to type into a field, {@code enter:ID} for the enter key,
 * {@code menu:ID} for a menu item, {@code text:TEXT} to tap the view (or list row) showing that text, {@code webview} to tap the web view of the top window (e.g. a consent form), {@code key:ctrl+shift+p} for a key chord, {@code intent:URL} for a VIEW intent
 * to the current screen.
 *
 * Robolectric's WebView loads nothing, so this also plays the page engine: when a shown WebView is asked to load an
 * address, its client hears the page start, the request of the page (answered or blocked) and the page end.
 * Taps for the engine: {@code request:URL} (a request from the page), {@code longpress:IMAGE_URL} (a long press on
 * an image), {@code ssl:URL} (a certificate error), {@code download:URL} (a download link).
 * {@code start} names the activity class to launch (the launcher by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Kept in launch order; current scans from the end, and restart clears the list.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Maps each WebView to the last URL already driven. Weak keys let views of destroyed
     * activities drop out.
     */
    private final java.util.Map<WebView, String> pages = new java.util.WeakHashMap<>();
    /**
     * Counts printed screens and numbers the PNG file names.
     */
    private int screen;
    /**
     * The toast last printed, so each toast is printed only once.
     */
    private Toast lastToast;
    /** The stand-in server, kept where the test's own class loader (Robolectric's) can reach it too. */
    private static final String SERVER = "bf.start.server";

    public static void main(String[] args) throws Exception {
        // A server is started only when app.server is unset. Otherwise the given address is used,
        // SERVER stays unset, and serverCall does nothing. server.port picks the port, and 0 means
        // any free port.
        if (System.getProperty("app.server") == null) {
            StandInServer server = new StandInServer(Integer.getInteger("server.port", 0));
            server.start();
            // The server object itself goes into the system properties, not a string, so callers
            // in another class loader can reach it, but only through reflection.
            System.getProperties().put(SERVER, server);
            System.setProperty("app.server", server.address());
        }
        System.out.println("app.server=" + System.getProperty("app.server"));
        // Clears earlier PNGs; listFiles returns null when the directory does not exist yet.
        File[] old = new File(System.getProperty("screens", "target/screens")).listFiles();
        if (old != null) for (File file : old) file.delete();
        // Running this class through JUnitCore lets the Robolectric runner set up Android before
        // run executes. The exit code is 0 on success and 1 on any failure.
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> {
            System.out.println(f.toString());
            System.out.println(f.getTrace());
        });
        serverCall("stop");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The start property names the activity to launch; SplashActivity2 is the default.
        String start = System.getProperty("start",
                "acr.browser.lightning.settings.license.SplashActivity2");
        launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(start)));
        settle();
        show();
        String taps = System.getProperty("taps", "");
        // Commas separate taps and blank entries are skipped, so an empty or trailing list is
        // harmless. Each tap yields one settle and one printed screen.
        for (String tap : taps.split(",")) {
            tap = tap.trim();
            if (tap.isEmpty()) continue;
            System.out.println(">>> tap " + tap);
            tap(tap);
            settle();
            show();
        }
    }

    private Activity current() {
        // Scans newest first and skips finishing or destroyed activities, so after a finish() the
        // activity below becomes current.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return null;
    }

    private void launch(Intent intent) {
        // The previous activity is taken before the new one is added, because the new one becomes
        // current once it is in the list.
        Activity previous = current();
        ActivityController<?> controller = Robolectric.buildActivity(classOf(intent), intent);
        controller.setup();
        // The previous activity is paused and stopped only after the new one is set up, and only
        // if it is not already finishing; finishing ones are destroyed by settle.
        if (previous != null && !previous.isFinishing()) {
            for (ActivityController<?> c : controllers) {
                if (c.get() == previous) c.pause().stop();
            }
        }
        controllers.add(controller);
        System.out.println("=== started " + intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A bad class name stops the run with an unchecked exception, since launch is called
            // from loops that declare none.
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, lets background work finish, and starts what the app asked to start. */
    private void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The settleMillis default is 3000. Each new launch or driven page resets the deadline, so
        // settle ends only after that long with nothing new; a launch at 2.9 s moves the end to
        // 5.9 s.
        long until = System.currentTimeMillis() + Long.getLong("settleMillis", 3000L);
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            while (next != null) {
                // Only intents with a component in this app's package are launched; implicit or
                // foreign intents are only printed.
                if (next.getComponent() != null
                        && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(next);
                    until = System.currentTimeMillis() + Long.getLong("settleMillis", 3000L);
                } else {
                    System.out.println("=== intent sent: " + next);
                }
                // The inner loop drains every queued start before moving on.
                next = shadowOf(app).getNextStartedActivity();
            }
            for (ActivityController<?> c : new ArrayList<>(controllers)) {
                Activity a = c.get();
                // Activities that called finish() are taken through pause, stop and destroy, so
                // isDestroyed and current reflect it.
                if (a.isFinishing() && !a.isDestroyed()) c.pause().stop().destroy();
            }
            if (drivePages()) until = System.currentTimeMillis() + Long.getLong("settleMillis", 3000L);
            // The 50 ms sleep lets background threads run between idles.
            Thread.sleep(50);
        }
    }

    /** The page engine: a WebView asked to load a new address tells its client, as a real one would. */
    private boolean drivePages() {
        // Walks every visible WebView in every root, and reports whether any page was driven so
        // settle can extend its wait.
        boolean driven = false;
        for (View root : roots()) {
            for (WebView view : webViews(root, new ArrayList<>())) {
                String url = shadowOf(view).getLastLoadedUrl();
                // A view is driven only when its last loaded URL differs from the one recorded, so
                // each load is played once.
                if (url == null || url.equals(pages.get(view))) continue;
                // The URL is recorded before the null-client check, so a view without a client is
                // not retried for the same URL.
                pages.put(view, url);
                WebViewClient client = shadowOf(view).getWebViewClient();
                if (client == null) continue;
                System.out.println("=== page " + url);
                client.onPageStarted(view, url, null);
                // Played in the order a real load would report it: page start, then the page's own
                // request, then page end.
                request(view, url);
                client.onPageFinished(view, url);
                driven = true;
            }
        }
        return driven;
    }

    private void request(WebView view, String url) {
        WebResourceResponse response = shadowOf(view).getWebViewClient().shouldInterceptRequest(view, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            // Only a URL equal to the view's recorded page counts as the main frame. This holds
            // for the page load; a request tap for any other URL counts as a subresource.
            public boolean isForMainFrame() { return url.equals(pages.get(view)); }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        // A null response means the client let the request load, and any response means the app
        // answered it itself.
        System.out.println("=== request " + url + ": " + (response == null ? "loaded" : "answered by the app (empty response)"));
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return found;
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) webViews(group.getChildAt(i), found);
        }
        return found;
    }

    private WebView currentWebView() {
        Activity activity = current();
        // The first visible WebView in depth-first order within the current activity's decor;
        // dialogs are not searched, and a current activity is assumed.
        List<WebView> views = webViews(activity.getWindow().getDecorView(), new ArrayList<>());
        return views.isEmpty() ? null : views.get(0);
    }

    private static void serverCall(String method) throws Exception {
        Object server = System.getProperties().get(SERVER);
        // Calls the named method through reflection; it does nothing when main did not start a
        // server.
        if (server != null) server.getClass().getMethod(method).invoke(server);
    }

    private boolean engineTap(String name) throws Exception {
        int colon = name.indexOf(':');
        if (colon < 0) return false;
        String kind = name.substring(0, colon);
        String arg = name.substring(colon + 1);
        Activity activity = current();
        switch (kind) {
            case "type": {
                // The limit of 2 lets the text contain '='. "type:url_field=a=b" sets "a=b", and a
                // missing '=' types an empty string.
                String[] parts = arg.split("=", 2);
                View field = findAnywhere(parts[0]);
                if (field instanceof TextView) ((TextView) field).setText(parts.length > 1 ? parts[1] : "");
                return true;
            }
            case "enter": {
                View field = findAnywhere(arg);
                if (field instanceof TextView) ((TextView) field).onEditorAction(EditorInfo.IME_ACTION_GO);
                return true;
            }
            case "menu":
                shadowOf(activity).clickMenuItem(activity.getResources().getIdentifier(arg, "id", activity.getPackageName()));
                return true;
            case "key": {
                // For "ctrl+shift+p" the meta state is CTRL and SHIFT and the code comes from
                // "KEYCODE_P". Without any '+', lastIndexOf gives -1, so the whole argument names
                // the key.
                int meta = (arg.contains("ctrl+") ? KeyEvent.META_CTRL_ON : 0) | (arg.contains("shift+") ? KeyEvent.META_SHIFT_ON : 0);
                int code = KeyEvent.keyCodeFromString("KEYCODE_" + arg.substring(arg.lastIndexOf('+') + 1).toUpperCase());
                activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta));
                activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta));
                return true;
            }
            case "intent":
                for (ActivityController<?> c : controllers) {
                    // Only the current activity's controller receives the VIEW intent, through
                    // newIntent.
                    if (c.get() == activity) c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(arg), activity, activity.getClass()));
                }
                return true;
            case "text": {
                View view = null;
                // Roots are searched in order, so a match in the newest dialog wins over the
                // activity.
                for (View root : roots()) if (view == null) view = withText(root, arg);
                if (view == null) {
                    System.out.println("!!! no view shows " + arg);
                    return true;
                }
                View child = view;
                // Climbs from the matched text to its first clickable ancestor. It stops at a
                // direct child of an AdapterView, so list rows fire the item click listener
                // through performItemClick instead of a plain click.
                while (child.getParent() instanceof View && !(child.getParent() instanceof android.widget.AdapterView)) {
                    if (child.isClickable()) break;
                    child = (View) child.getParent();
                }
                if (child.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) child.getParent();
                    int position = list.getPositionForView(child);
                    list.performItemClick(child, position, list.getItemIdAtPosition(position));
                } else {
                    child.performClick();
                }
                return true;
            }
            case "request":
                request(currentWebView(), arg);
                return true;
            case "longpress": {
                WebView view = currentWebView();
                shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, arg));
                shadowOf(view).getOnLongClickListener().onLongClick(view);
                return true;
            }
            case "ssl": {
                WebView view = currentWebView();
                SslErrorHandler handler = ReflectionHelpers.callConstructor(SslErrorHandler.class);
                shadowOf(view).getWebViewClient().onReceivedSslError(view, handler,
                        new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, arg));
                // Prints whether the handler was answered synchronously; an answer given through a
                // dialog shows up on later screens instead.
                System.out.println("=== ssl error " + arg + ": proceed=" + shadowOf(handler).wasProceedCalled()
                        + " cancel=" + shadowOf(handler).wasCancelCalled());
                return true;
            }
            case "download":
                // Sent with an empty user agent, no content disposition, a generic MIME type and a
                // length of 0.
                shadowOf(currentWebView()).getDownloadListener().onDownloadStart(arg, "", null, "application/octet-stream", 0);
                return true;
            default:
                return false;
        }
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals needs the whole text to match exactly, case included.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View findAnywhere(String name) {
        for (View root : roots()) {
            View view = find(root, name);
            if (view != null) return view;
        }
        return null;
    }

    private void tap(String name) throws Exception {
        Activity activity = current();
        if (name.equals("restart")) {
            // Destroys every activity not yet destroyed and empties the list, so the new launch
            // has no previous activity to pause.
            for (ActivityController<?> c : controllers) {
                if (!c.get().isDestroyed()) c.pause().stop().destroy();
            }
            controllers.clear();
            launch(new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("start",
                    "acr.browser.lightning.settings.license.SplashActivity2"))));
            return;
        }
        // Engine taps are tried before the plain words, so any name with a colon never reaches the
        // id lookup.
        if (engineTap(name)) return;
        if (name.equals("webview")) {
            // roots().get(0) is the newest showing dialog when there is one, else the current
            // activity's decor.
            List<WebView> views = webViews(roots().get(0), new ArrayList<>());
            if (!views.isEmpty()) views.get(0).performClick();
            return;
        }
        if (name.equals("wait")) return;
        if (name.equals("server-stop")) {
            serverCall("stop");
            return;
        }
        if (name.equals("server-start")) {
            Object old = System.getProperties().get(SERVER);
            // Builds a new server object of the same class on the old one's port, so the published
            // app.server address stays valid, then starts it through serverCall.
            int port = (Integer) old.getClass().getMethod("port").invoke(old);
            System.getProperties().put(SERVER, old.getClass().getConstructor(int.class).newInstance(port));
            serverCall("start");
            return;
        }
        if (name.equals("back")) {
            if (activity != null) activity.onBackPressed();
            return;
        }
        // Otherwise the name is a view id entry name; the first visible match across the roots is
        // clicked.
        for (View root : roots()) {
            View view = find(root, name);
            if (view != null) {
                view.performClick();
                return;
            }
        }
        System.out.println("!!! no view with id " + name);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Newest dialogs come first so the topmost window is searched first; dismissed dialogs are
        // left out and the activity's decor comes last.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        Activity activity = current();
        if (activity != null) roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (name.equals(idName(view))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            // Ids that are not resources, such as generated ones, make getResourceEntryName throw,
            // and such views count as having no name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() throws Exception {
        Activity activity = current();
        screen++;
        System.out.println("--- screen " + screen + ": " + (activity == null ? "(no activity)" : activity.getClass().getName()));
        List<View> roots = roots();
        // Printed in reverse order, so the activity comes first and then the dialogs from bottom
        // to top.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            System.out.println(root == (activity == null ? null : activity.getWindow().getDecorView())
                    ? "  [activity]" : "  [dialog]");
            print(root, "    ");
        }
        Toast toast = ShadowToast.getLatestToast();
        // A toast is printed only when it is a different object from the last one printed.
        if (toast != null && toast != lastToast) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        if (activity != null) save(activity, roots);
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof WebView) text = pageText((WebView) view);
        // Only views with an id name or non-empty text get a line, but children are always walked
        // with a deeper indent.
        if (id != null || (text != null && text.length() > 0)) {
            System.out.println(indent + view.getClass().getSimpleName()
                    + (id == null ? "" : " #" + id)
                    + (text == null || text.length() == 0 ? "" : " \"" + text.toString().replace('\n', ' ') + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /** What a web view shows: its page's text (the data it was given, or the file it loads), else its address. */
    private static String pageText(WebView view) {
        String html = null;
        ShadowWebView.LoadDataWithBaseURL withBase = shadowOf(view).getLastLoadDataWithBaseURL();
        ShadowWebView.LoadData data = shadowOf(view).getLastLoadData();
        String url = shadowOf(view).getLastLoadedUrl();
        try {
            // A file URL is read first, then loadDataWithBaseURL data, then loadData data. A read
            // failure leaves no page text, only the address.
            if (url != null && url.startsWith("file:")) {
                html = new String(java.nio.file.Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
            } else if (withBase != null) {
                html = withBase.data;
            } else if (data != null) {
                html = data.data;
            }
        } catch (java.io.IOException e) {
            html = null;
        }
        // Removes script and style blocks with their content ((?s) lets the dot match newlines,
        // and \1 matches the same closing tag), then strips the other tags and collapses
        // whitespace; "<p>Hi<script>x</script></p>" becomes "Hi".
        String shown = html == null ? "" : html.replaceAll("(?s)<(script|style).*?</\\1>", " ")
                .replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        // Long pages are cut to 300 characters followed by "...".
        if (shown.length() > 300) shown = shown.substring(0, 300) + "...";
        return (url == null ? "" : "[" + url + "] ") + shown;
    }

    private void save(Activity activity, List<View> roots) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Width and height are kept at least 1, because Bitmap.createBitmap rejects zero sizes, as
        // for a decor that was never laid out.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // Dialogs are drawn from oldest to newest over the activity. Each one dims everything
        // below it with a half-transparent black fill and is centred on the canvas.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root == decor) continue;
            canvas.drawColor(0x88000000);
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        File dir = new File(System.getProperty("screens", "target/screens"));
        dir.mkdirs();
        // For screen 3 showing MainActivity the file name is "03-MainActivity.png".
        File file = new File(dir, String.format("%02d-%s.png", screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getPath());
    }
}
