/*
 * Base class for the app's Robolectric tests. @Before starts a StandInServer on a free port and
 * publishes its address as app.server. @After stops whichever server the field then holds and
 * clears the properties tests may set. The static helpers poll the main looper against a real-time
 * deadline, read started activities from the application's shadow, and look up the latest shown
 * dialog and its views.
 */
package bf.browserfast.testing;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test with the stand-in server of stubs/ as app.server, as the start command does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Protected so a test can replace it with a restarted server; teardown stops whatever it holds
     * at the end.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port for each test.
        server = new StandInServer(0);
        server.start();
        System.setProperty("app.server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("app.server");
        System.clearProperty("stubs.ads.fill");
        System.clearProperty("stubs.consent.region");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets background work go on) until the condition holds. */
    protected static void runUntil(String what, BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked before each idle, so a condition that
        // already holds returns without waiting.
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < until);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep lets background threads make progress between idles of the main
                // looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs whatever the main looper received as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start an activity, and gives its intent. */
    protected static Intent awaitStarted() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call gives the next start;
        // two startedClass calls in one test expect two starts.
        runUntil("an activity start", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static String startedClass() {
        return awaitStarted().getComponent().getClassName();
    }

    protected static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is looked at, and only while it is showing. If the latest one is
        // dismissed, this returns null even when an older dialog is still up.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The first view of the type under root, depth first. */
    protected static <T extends View> T first(View root, Class<T> type) {
        // Pre-order depth-first search: root itself is checked before its children, and children
        // in index order.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static View dialogView(int id) {
        Dialog dialog = shownDialog();
        // Null when no dialog is showing, and also when the id is absent from the dialog's view
        // tree.
        return dialog == null ? null : dialog.getWindow().getDecorView().findViewById(id);
    }
}
