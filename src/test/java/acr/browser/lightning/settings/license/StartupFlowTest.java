/*
 * Drives SplashActivity2 through its first-start paths under Robolectric, using the server and
 * property cleanup that AppTest sets up for each test. Each test launches the activity, usually
 * through acceptPolicy. It then checks which activity is started next, what AdConfigStore holds,
 * the AdConfig.licensed flag, or whether MainActivity's component is enabled. Some tests change
 * the server's behaviour before launch: setting stubs.consent.region, or stopping the server so
 * the exit dialog appears.
 */
package acr.browser.lightning.settings.license;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import acr.browser.lightning.MainActivity;
import app.attorney.attorney.AdConfigStore;
import app.attorney.attorney.consent.AdConfig;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;
import ConfigKeys.attorney.attorney.StringDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The start-up flow of the launcher, SplashActivity2, on the stand-in server. */
public class StartupFlowTest extends AppTest {

    /**
     * This holds SplashActivity's name, not SplashActivity2's, because every successful path is
     * expected to hand on from SplashActivity2 to SplashActivity.
     */
    private static final String START_SCREEN = SplashActivity.class.getName();

    /**
     * Asks the package manager for MainActivity's component state. Right after the first launch it
     * is expected to be DISABLED, and ENABLED once the flow has gone through.
     */
    private int mainActivityState() {
        return app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), MainActivity.class));
    }

    /**
     * setup() takes the activity through create, start and resume, so any dialog shown at start is
     * already up when this returns.
     */
    private SplashActivity2 launch() {
        return Robolectric.buildActivity(SplashActivity2.class).setup().get();
    }

    /** First start to the start screen: the policy dialog, accepted. */
    private void acceptPolicy() {
        launch();
        // Asserting first makes a missing policy dialog fail here with a clear message, rather
        // than as a null pointer on the click.
        assertNotNull(dialogView(R.id.p));
        dialogView(R.id.p).performClick();
    }

    @Test
    public void firstStartShowsThePolicyDialogAndAcceptingIsRemembered() {
        launch();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, mainActivityState());
        // The RecyclerView inside the policy dialog must list exactly four entries.
        RecyclerView lines = (RecyclerView) dialogView(R.id.l3);
        assertEquals(4, lines.getAdapter().getItemCount());

        // Accepting must close the dialog, and startedClass then waits up to ten seconds for the
        // next activity.
        dialogView(R.id.p).performClick();
        assertNull(shownDialog());
        assertEquals(START_SCREEN, startedClass());

        // A second launch in the same test shares the application's stored state, so no policy
        // dialog means the acceptance was persisted.
        launch();
        assertNull(dialogView(R.id.p));
        assertEquals(START_SCREEN, startedClass());
    }

    @Test
    public void theConfigurationIsStoredForTheLaterScreens() throws Exception {
        acceptPolicy();
        assertEquals(START_SCREEN, startedClass());
        // the start screen's AdMob native list, written by ConfigLoadCallback and read by SplashActivity
        String list = AdConfigStore.getString(app(), StringDecoder.decode(-5134945569936L));
        assertTrue(list, new JSONArray(list).length() > 0);
        // Only the key's presence is checked, not its value.
        assertTrue(AdConfigStore.hasKey(app(), StringDecoder.decode(-14334765517968L)));
    }

    @Test
    public void aListedProxyIsChosenAndStored() throws Exception {
        acceptPolicy();
        assertEquals(START_SCREEN, startedClass());
        // The chosen proxy is stored as a JSON object under a key from StringDecoder, and its host
        // must be the loopback address.
        JSONObject chosen = new JSONObject(AdConfigStore.getString(app(), StringDecoder.decode(-100354370522256L)));
        assertEquals("127.0.0.1", chosen.getString("host"));
    }

    @Test
    public void inTheConsentRegionTheFormShowsAndItsDismissalGoesOn() {
        // The property must be set before the launch so the server answers as being in the consent
        // region; AppTest's @After clears it again.
        System.setProperty("stubs.consent.region", "true");
        acceptPolicy();
        runUntil("the consent form", () -> shownDialog() != null);
        Dialog form = shownDialog();
        // Clicking the first WebView in the form's window dismisses it, after which the flow must
        // still reach the start screen.
        first(form.getWindow().getDecorView(), WebView.class).performClick();
        assertEquals(START_SCREEN, startedClass());
    }

    @Test
    public void theRefusingLicenceServerLeavesTheAppUnlicensedAndGoesOn() {
        acceptPolicy();
        assertEquals(START_SCREEN, startedClass());
        // With the server's default answers the app stays unlicensed, yet MainActivity is enabled
        // and the start screen is reached anyway.
        assertFalse(AdConfig.licensed);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, mainActivityState());
    }

    @Test
    public void withTheServerDownTheExitDialogShowsAndRetryGoesOnOnceItIsBack() throws Exception {
        // The server is stopped before the launch, so every request the start flow makes fails.
        server.stop();
        acceptPolicy();
        runUntil("the exit dialog", () -> shownDialog() instanceof AlertDialog);
        AlertDialog exit = (AlertDialog) shownDialog();
        // The exit dialog's message text must equal the string StringDecoder gives for this key.
        assertEquals(StringDecoder.decode(-20184510975120L),
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());

        // The new server is assigned to the inherited field so that AppTest's @After stops it.
        // Port 0 gives a fresh free port, so app.server must be updated before the retry.
        server = new standin.server.StandInServer(0);
        server.start();
        System.setProperty("app.server", server.address());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(START_SCREEN, startedClass());
    }
}
