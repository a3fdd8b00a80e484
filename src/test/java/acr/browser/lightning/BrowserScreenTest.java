/*
 * Robolectric tests of the browser screen: addresses, history, cookies, saved tabs, the keyboard
 * shortcut, intents and the settings screens. Settings are written to the settings preferences
 * before the activity is built. Pages are started and finished by calling the WebView client by
 * hand, and history is read straight from the repository held by the app component.
 */
package acr.browser.lightning;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import acr.browser.lightning.browser.activity.BrowserActivity;
import acr.browser.lightning.settings.SettingsActivity;
import attorney.history.HistoryRepository;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;
import browserapp.core.common.di.AppComponentImpl;
import browserapp.core.common.di.Injector;
import ConfigKeys.attorney.attorney.StringDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser screen, MainActivity on BrowserActivity. */
public class BrowserScreenTest extends AppTest {

    /**
     * commit writes synchronously, so the value is in place before the next activity reads its
     * settings.
     */
    private static void settings(String key, boolean value) {
        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    private static MainActivity browser(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        return activity;
    }

    /** The page engine starts the page the current tab was asked to load. */
    private static String startPage(BrowserActivity activity) {
        WebView view = activity.tabs().getCurrentTab().getWebView();
        String url = shadowOf(view).getLastLoadedUrl();
        // The shadow WebView records the last address loaded but never calls the client, so start
        // and finish are sent here.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        return url;
    }

    private static void typeAddress(BrowserActivity activity, String address) {
        EditText field = activity.findViewById(R.id.url_field);
        field.setText(address);
        // IME_ACTION_GO is the keyboard's go key, which makes the activity load what is in the
        // field.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        startPage(activity);
    }

    private static List<?> history() {
        // The repository is reached through the concrete component's field, and blockingGet waits
        // for the query so its size can be checked at once.
        HistoryRepository repository = ((AppComponentImpl) Injector.getAppComponent(app())).historyRepository;
        return repository.lastVisitedEntries().blockingGet();
    }

    @Test
    public void aTypedAddressLoadsIsShownAndIsRecorded() {
        MainActivity activity = browser(Robolectric.buildActivity(MainActivity.class));
        typeAddress(activity, "http://example.com/");
        EditText field = activity.findViewById(R.id.url_field);
        assertEquals("http://example.com/", field.getText().toString());
        // The history write completes later, so the test waits for exactly one entry instead of
        // asserting it straight away.
        runUntil("the history entry", () -> history().size() == 1);
    }

    @Test
    public void internalPagesAreNotRecorded() throws Exception {
        MainActivity activity = browser(Robolectric.buildActivity(MainActivity.class));
        typeAddress(activity, "about:blank");
        // The sleep gives any background write time to happen, and runUntil with an already true
        // condition gives queued work a pass. An empty history therefore means nothing was
        // recorded, not that the write came late.
        Thread.sleep(200);
        runUntil("the history", () -> true);
        assertTrue(history().isEmpty());
    }

    @Test
    public void cookiesFollowTheSetting() {
        settings("cookies", false);
        browser(Robolectric.buildActivity(MainActivity.class));
        // With cookies off in settings, the activity turns acceptance off in CookieManager, which
        // happens in a task after setup.
        runUntil("the cookie task", () -> !CookieManager.getInstance().acceptCookie());
    }

    @Test
    public void tabsAreKeptAcrossStarts() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        typeAddress(browser(first), "http://example.com/kept");
        // The first activity goes through pause, stop and destroy, so its tabs are saved before a
        // new activity is built to restore them.
        first.pause().stop().destroy();

        MainActivity again = browser(Robolectric.buildActivity(MainActivity.class));
        runUntil("the restored tab", () -> again.tabs().getTabList().stream()
                .anyMatch(tab -> tab.currentUrl().equals("http://example.com/kept")));
    }

    @Test
    public void withTheCacheFlagOffNoTabsAreSaved() throws Exception {
        settings("restore_tabs", false);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        typeAddress(browser(first), "http://example.com/not-kept");
        // Only pause is run, and the sleep lets any save started there finish; the saved-tabs file
        // must still be absent.
        first.pause();
        Thread.sleep(200);
        assertFalse(new File(app().getFilesDir(), StringDecoder.decode(-85699942108304L)).exists());
    }

    @Test
    public void theHistoryPageListsVisitedPagesAndClearingEmptiesIt() throws Exception {
        MainActivity activity = browser(Robolectric.buildActivity(MainActivity.class));
        typeAddress(activity, "http://example.com/visited");
        runUntil("the history entry", () -> history().size() == 1);

        shadowOf(activity).clickMenuItem(R.id.menu_history);
        WebView view = activity.tabs().getCurrentTab().getWebView();
        // The history page is a generated local file, so the test waits for a file: address and
        // reads the page from that path.
        runUntil("the history page", () -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("file:"));
        String page = new String(Files.readAllBytes(new File(Uri.parse(shadowOf(view).getLastLoadedUrl()).getPath()).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(page, page.contains("http://example.com/visited"));

        // Clearing history through the menu empties the repository as well as the page.
        shadowOf(activity).clickMenuItem(R.id.menu_clear_history);
        runUntil("the cleared history", () -> history().isEmpty());
    }

    @Test
    public void ctrlShiftPOpensTheIncognitoScreen() {
        MainActivity activity = browser(Robolectric.buildActivity(MainActivity.class));
        // A key-down P with Ctrl and Shift in its meta state is the shortcut that starts the
        // incognito screen.
        activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0,
                KeyEvent.META_CTRL_ON | KeyEvent.META_SHIFT_ON));
        assertEquals(IncognitoActivity.class.getName(), startedClass());
    }

    @Test
    public void aViewIntentOpensANewTabAndTheExitActionEndsTheBrowser() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = browser(controller);
        // newIntent delivers a view intent to the running activity, which opens it in a second tab
        // and makes that tab current.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/new")));
        runUntil("the new tab", () -> activity.tabs().getTabList().size() == 2);
        assertEquals("http://example.com/new", shadowOf(activity.tabs().getCurrentTab().getWebView()).getLastLoadedUrl());

        // A second intent with this action finishes the activity.
        controller.newIntent(new Intent(StringDecoder.decode(-100908421303440L)));
        runUntil("the browser to end", activity::isFinishing);
    }

    @Test
    public void settingsSendTheRateIntentAndConsentGivesTouchesBack() {
        MainActivity activity = browser(Robolectric.buildActivity(MainActivity.class));
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), startedClass());

        // Robolectric records started activities without running them, so the settings activity is
        // built separately to reach its fragments.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment about = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.settings_about);
        Preference rate = about.findPreference(StringDecoder.decode(-25540335193232L));
        // Clicking the rate preference starts an intent, and its action is read back through
        // awaitStarted.
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        assertEquals(StringDecoder.decode(-24762946112656L), awaitStarted().getAction());

        Fragment consent = settings.getFragmentManager().findFragmentById(R.id.settings_consent);
        Preference reset = ((PreferenceFragment) consent).findPreference(StringDecoder.decode(-26515292769424L));
        // The consent reset preference leaves the window touchable again, so the test waits until
        // FLAG_NOT_TOUCHABLE is clear.
        reset.getOnPreferenceClickListener().onPreferenceClick(reset);
        runUntil("touches back", () ->
                (settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0);
    }
}
