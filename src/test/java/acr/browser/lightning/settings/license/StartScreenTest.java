/*
 * Robolectric tests of SplashActivity: its native and interstitial ad chains, the start button
 * that enables and opens MainActivity, and the licence, contact, rate, share and more buttons.
 * MainActivity's component starts disabled, and the tests watch when it becomes enabled. No-fill
 * is forced through the stubs.ads.fill system property, and single failures are injected by
 * calling the chains' listeners directly.
 */
package acr.browser.lightning.settings.license;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import acr.browser.lightning.MainActivity;
import app.ads.core.consent.NativeAdListener2;
import app.attorney.attorney.consent.AdConfig;
import app.attorney.attorney.consent.AdController;
import app.attorney.attorney.consent.BannerAdListener;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;
import ConfigKeys.attorney.attorney.StringDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen SplashActivity, its ad chains and buttons, and the licence page. */
public class StartScreenTest extends AppTest {

    /**
     * Code 3 is AdMob's no-fill error code, used to fail an AdMob step by hand.
     */
    private static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    private static int mainActivityState() {
        // The MainActivity component starts disabled, and leaving the start screen is what enables
        // it.
        return app().getPackageManager().getComponentEnabledSetting(new ComponentName(app(), MainActivity.class));
    }

    private static SplashActivity start(ActivityController<SplashActivity> controller) {
        SplashActivity activity = controller.setup().get();
        // A condition that is already true gives queued work one pass, so both ad chains get to
        // run before the checks.
        runUntil("the ad chains", () -> true);
        return activity;
    }

    /** The one view in the ad container, or null. */
    private static View ad(SplashActivity activity) {
        FrameLayout container = activity.findViewById(R.id.hl);
        // Anything other than exactly one child, including an empty container, gives null.
        return container.getChildCount() == 1 ? container.getChildAt(0) : null;
    }

    private static Intent click(SplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the next started activity's intent, or null when the click started nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertBrowserStartedAndEnabled(SplashActivity activity, Intent started) {
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, mainActivityState());
        // Starting the browser also finishes the start screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theNativeAdFillsTheContainerAndStartShowsTheInterstitialBeforeTheBrowser() {
        SplashActivity activity = start(Robolectric.buildActivity(SplashActivity.class));
        // The browser's component is still disabled while the start screen is up.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, mainActivityState());
        assertTrue(ad(activity) instanceof NativeAdView);
        assertNotNull(ad(activity).findViewById(R.id.k0)); // the media view of layout a6
        assertNotNull(activity.adController.admobInterstitial);

        // With an interstitial loaded, Start shows it and starts nothing yet. awaitStarted then
        // waits for the browser, which is started after the ad closes, and the shown interstitial
        // is released.
        assertNull(click(activity, R.id.gy)); // the browser waits for the interstitial to close
        assertBrowserStartedAndEnabled(activity, awaitStarted());
        assertNull(activity.adController.admobInterstitial);
    }

    @Test
    public void withNoFillBothChainsFallThroughToThePromoImageAndStartGoesStraightOn() {
        System.setProperty("stubs.ads.fill", "false");
        SplashActivity activity = start(Robolectric.buildActivity(SplashActivity.class));
        ImageView promo = (ImageView) ad(activity);
        // With every network failing, both chains end at the built-in promo image, created from
        // drawable fm.
        assertEquals(R.drawable.fm, shadowOf(promo.getDrawable()).getCreatedFromResId());
        AdController ads = activity.adController;
        assertNotNull(ads.facebookNativeAd);
        assertNotNull(ads.facebookInterstitial);
        assertNotNull(ads.applovinInterstitial); // the last interstitial step
        assertFalse(ads.applovinInterstitial.isReady());

        // With no interstitial ready, Start opens the browser straight away.
        assertBrowserStartedAndEnabled(activity, click(activity, R.id.gy));
    }

    @Test
    public void eachFailedNativeStepFillsTheContainerFromTheNext() {
        // The chains first run to their ends with no fill. Fill is then turned back on, so each
        // step that is re-run by hand succeeds.
        System.setProperty("stubs.ads.fill", "false");
        SplashActivity activity = start(Robolectric.buildActivity(SplashActivity.class));
        AdController ads = activity.adController;
        System.setProperty("stubs.ads.fill", "true");

        // An AdMob no-fill moves the native chain on to Facebook, whose ad view is a plain View.
        new BannerAdListener(ads).onAdFailedToLoad(NO_FILL);
        runUntil("the Facebook native ad", () -> ad(activity) != null && ad(activity).getClass() == View.class);

        // Facebook's error 1001 is its no-fill code, and the chain then moves on to the AppLovin
        // MREC.
        new NativeAdListener2(ads).onError(ads.facebookNativeAd, new AdError(1001, "No Fill"));
        runUntil("the AppLovin MREC", () -> ad(activity) instanceof MaxAdView);
    }

    @Test
    public void aFailedInterstitialLoadsTheNextWhoseAdStartShows() {
        System.setProperty("stubs.ads.fill", "false");
        SplashActivity activity = start(Robolectric.buildActivity(SplashActivity.class));
        AdController ads = activity.adController;
        System.setProperty("stubs.ads.fill", "true");

        // Failing the AdMob interstitial by hand loads the Facebook one. Start then shows it
        // before opening the browser, after which it is no longer loaded.
        ads.admobInterstitialCallback.onAdFailedToLoad(NO_FILL);
        runUntil("the Facebook interstitial", () -> ads.facebookInterstitial.isAdLoaded());

        assertNull(click(activity, R.id.gy));
        assertBrowserStartedAndEnabled(activity, awaitStarted());
        assertFalse(ads.facebookInterstitial.isAdLoaded());
    }

    @Test
    public void licenceShowsTheFilledPageAndUpGoesBack() {
        SplashActivity activity = start(Robolectric.buildActivity(SplashActivity.class));
        Intent licence = click(activity, R.id.gz);
        assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());

        // The activity is built from the intent the button sent, so the page sees what it would
        // see when started for real.
        LicenseActivity page = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        String html = shadowOf((WebView) page.findViewById(R.id.q7)).getLastLoadData().data;
        // The page is HTML filled with AdConfig values and a string resource, loaded as data into
        // the WebView.
        assertTrue(html, html.contains("More: " + AdConfig.moreAppsId + "<"));
        assertTrue(html, html.contains("<h2>" + page.getString(R.string.b5) + "</h2>"));
        assertTrue(html, html.contains("Contact: " + AdConfig.contactAddress + "<"));

        // The Up button, android.R.id.home, finishes the licence page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void contactRateShareAndMoreSendTheirIntentsAndLeavingEnablesTheBrowser() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class);
        SplashActivity activity = start(controller);
        String packageName = activity.getPackageName();

        // The contact button starts its mail intent only when something resolves it, so the first
        // click starts nothing. After a ResolveInfo is registered, the click starts an intent with
        // the same action and data and with the contact address as the first array extra.
        Intent mail = new Intent(StringDecoder.decode(-20923245350032L), Uri.parse(StringDecoder.decode(-21047799401616L)));
        assertNull(click(activity, R.id.h0)); // nothing handles it yet
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "mail.app";
        handler.activityInfo.name = "mail.app.Compose";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(mail, handler);
        Intent contact = click(activity, R.id.h0);
        assertEquals(mail.getAction(), contact.getAction());
        assertEquals(mail.getData(), contact.getData());
        assertEquals(AdConfig.contactAddress, contact.getStringArrayExtra(StringDecoder.decode(-21082159139984L))[0]);

        // Rate's data is a fixed prefix plus the package name, and more's data is a similar prefix
        // plus AdConfig.moreAppsId.
        Intent rate = click(activity, R.id.h1);
        assertEquals(StringDecoder.decode(-21322677308560L), rate.getAction());
        assertEquals(StringDecoder.decode(-21438641425552L) + packageName, rate.getDataString());

        // Share goes through a chooser whose wrapped intent carries text containing the package
        // name.
        Intent share = click(activity, R.id.h2);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(StringDecoder.decode(-21846663318672L), shared.getAction());
        assertTrue(shared.getStringExtra(StringDecoder.decode(-22409304034448L)).contains(packageName));

        Intent more = click(activity, R.id.h3);
        assertEquals(StringDecoder.decode(-22770081287312L), more.getAction());
        assertEquals(StringDecoder.decode(-22581102726288L) + AdConfig.moreAppsId, more.getDataString());

        // The buttons leave the browser disabled, and only destroying the start screen enables it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, mainActivityState());
        controller.pause().stop().destroy();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, mainActivityState());
    }
}
