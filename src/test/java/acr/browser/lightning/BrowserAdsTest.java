/*
 * Robolectric tests of the choice MainActivity makes between a proxy page and ads, and of the ad
 * chains that follow. Each test resets the SDK statics first and clears the JVM proxy properties
 * last, so no state carries from one test into the next. Helpers build the activity, wait for its
 * first tab and send page events by hand.
 */
package acr.browser.lightning;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.android.gms.ads.LoadAdError;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.oLJWR1nkPimQF0b0.lawyer.ProxySdk;
import acr.browser.lightning.settings.license.SplashActivity;
import acr.browser.lightning.settings.license.SplashActivity2;
import app.attorney.attorney.AdConfigStore;
import app.attorney.attorney.consent.AdController;
import app.attorney.attorney.consent.AdMobBannerListener;
import app.attorney.attorney.consent.AdMobNativeListener;
import app.attorney.attorney.consent.FacebookNativeListener;
import app.attorney.attorney.consent.NativeAdLoadListener;
import app.browser.core.ads.ProxyConfig;
import bf.browserfast.browserantiblokir.R;
import bf.browserfast.testing.AppTest;
import ConfigKeys.attorney.attorney.StringDecoder;
import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser screen's ads and proxy mode (MainActivity). */
public class BrowserAdsTest extends AppTest {

    /**
     * The JVM-wide proxy properties that the app sets when it applies a proxy.
     */
    private static final String[] PROXY_PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    /** The SDK stand-ins' state lives in statics, which outlive a test. */
    private static Field sdkState(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // The fields are private statics, so access is opened here and callers pass null as the
        // instance to get and set.
        field.setAccessible(true);
        return field;
    }

    @Before
    public void resetRunState() throws Exception {
        // An earlier test's activities may have started the proxy SDK or the ad networks. These go
        // back to not-started values so that checks such as assertFalse(ProxySdk.started) see only
        // this test's work.
        ProxyConfig.proxyStarted = false;
        ProxySdk.started = false;
        ProxySdk.webView = new WeakReference<>(null);
        sdkState(UnityAds.class, "initialized").set(null, false);
        sdkState(StartAppSDK.class, "appId").set(null, null);
    }

    @After
    public void clearProxy() {
        // System properties outlive the test, so a proxy applied here would otherwise show up in
        // the next test's checks.
        for (String property : PROXY_PROPERTIES) System.clearProperty(property);
    }

    /** The start-up flow to the start screen, which stores the stand-in configuration and the chosen proxy. */
    private static void storeConfiguration() {
        // Clicking R.id.p in the start-up dialog must end with SplashActivity being started.
        Robolectric.buildActivity(SplashActivity2.class).setup();
        dialogView(R.id.p).performClick();
        assertEquals(SplashActivity.class.getName(), startedClass());
        // Clearing any proxy the flow set leaves a later browser() to apply the stored proxy by
        // itself.
        for (String property : PROXY_PROPERTIES) System.clearProperty(property);
    }

    private static MainActivity browser(ActivityController<MainActivity> controller) {
        MainActivity activity = controller.setup().get();
        // The current tab may still be null when setup returns, so the helper waits for it before
        // handing the activity over.
        runUntil("the first tab", () -> activity.tabs().getCurrentTab() != null);
        return activity;
    }

    private static MainActivity browser() {
        return browser(Robolectric.buildActivity(MainActivity.class));
    }

    /** Loads the address in the current tab, the page engine starting and finishing it. */
    private static void load(MainActivity activity, String url) {
        WebView view = activity.tabs().getCurrentTab().getWebView();
        activity.tabs().getCurrentTab().loadUrl(url);
        // The shadow WebView never calls its client, so start and finish are sent by hand. This
        // lets the activity react to the new address, for instance through the banner's
        // visibility.
        shadowOf(view).getWebViewClient().onPageStarted(view, url, null);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    @Test
    public void withTheProxyValuesStoredTheProxyPageStartsAndFiveErrorsFallBackToAds() {
        storeConfiguration();
        MainActivity activity = browser();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WebView page = ProxySdk.webView.get();
        assertTrue(ProxySdk.started);
        assertSame(content, page.getParent());
        // The proxy page hangs straight off the content view and loads an address under
        // ProxyConfig.getPageUrl().
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ProxyConfig.getPageUrl()));

        // The null check runs before each of the five errors, so no controller exists up to the
        // fourth error. The page is read again each time because an error may replace it.
        for (int error = 0; error < 5; error++) {
            assertNull(activity.getAdController());
            WebView failed = ProxySdk.webView.get();
            shadowOf(failed).getWebViewClient().onReceivedError(failed, null, null);
        }
        // Two children after five errors means each new page replaced the last one instead of
        // piling up.
        assertEquals(2, content.getChildCount()); // the screen and the one proxy page
        assertNotNull(activity.getAdController());
    }

    @Test
    public void withoutTheProxyValuesAdsStartAndNoNetworkIsInitialised() throws Exception {
        // With nothing stored, ads start at once, and neither the proxy nor the StartApp or Unity
        // SDK is started.
        MainActivity activity = browser();
        assertNotNull(activity.getAdController());
        assertFalse(ProxySdk.started);
        assertNull(sdkState(StartAppSDK.class, "appId").get(null));
        assertFalse(UnityAds.isInitialized());
    }

    @Test
    public void theChosenProxyIsCheckedOnce() {
        storeConfiguration();
        MainActivity activity = browser();
        // The first browser applies the stored proxy, and a second browser in the same test
        // reports none, so the check runs only once.
        assertEquals("127.0.0.1", System.getProperty("http.proxyHost"));
        assertEquals("127.0.0.1", activity.getProxyHelper().getAppliedProxy().host);
        assertNull(browser().getProxyHelper().getAppliedProxy());
    }

    @Test
    public void aChosenProxyWithCode7IsNotChecked() {
        // A stored proxy whose JSON has code 7 is neither applied nor written to the system
        // properties.
        AdConfigStore.putString(app(), StringDecoder.decode(-14918881070224L), "{\"host\":\"127.0.0.1\",\"port\":8089,\"code\":7}");
        assertNull(browser().getProxyHelper().getAppliedProxy());
        assertNull(System.getProperty("http.proxyHost"));
    }

    @Test
    public void theNativeBannerShowsAwayFromTheHomePageAndAPendingLoadRunsOnTheNextTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = browser(controller);
        FrameLayout banner = activity.findViewById(R.id.cd);
        runUntil("the native ad", () -> banner.getChildCount() == 1 && banner.getChildAt(0) instanceof NativeAdView);
        assertNull(banner.getChildAt(0).findViewById(R.id.k0)); // layout native_ad_view, no media
        assertEquals(View.GONE, banner.getVisibility()); // the first tab shows the home page

        // Any other page shows the banner, and returning to the user's homepage hides it again.
        load(activity, "http://example.com/");
        assertEquals(View.VISIBLE, banner.getVisibility());
        load(activity, activity.userSettings().homepage());
        assertEquals(View.GONE, banner.getVisibility());

        AdController ads = activity.getAdController();
        Object shown = ads.secondNativeAd;
        // An error whose message is the controller's noFillMarker leaves a native load pending.
        // The next view intent opens a tab and runs that load, which replaces secondNativeAd and
        // clears the flag.
        new AdMobBannerListener(ads).onAdFailedToLoad(new LoadAdError(0, ads.noFillMarker, "com.google.android.gms.ads"));
        assertTrue(ads.nativeLoadPending);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/next")));
        runUntil("the reloaded native ad", () -> ads.secondNativeAd != shown);
        assertFalse(ads.nativeLoadPending);
    }

    @Test
    public void aNativeAdThatLoadsAfterTheScreenIsCollectedIsKeptAndNotShown() {
        MainActivity activity = browser();
        AdController ads = activity.getAdController();
        NativeBannerAd facebookAd = new NativeBannerAd(activity, "late");
        ads.facebookNativeBannerAd = facebookAd;
        // Clearing activityRef makes the controller see its screen as collected before any ad
        // arrives.
        ads.activityRef.clear();

        NativeAd admobAd = new NativeAd();
        // The ads still land in the controller's fields, but nothing is added to the banner
        // container.
        new NativeAdLoadListener(ads).onNativeAdLoaded(admobAd);
        new AdMobNativeListener(ads).onNativeAdLoaded(admobAd);
        new FacebookNativeListener(ads).onAdLoaded(facebookAd);
        assertSame(admobAd, ads.secondNativeAd);
        assertSame(admobAd, ads.nativeAd);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.cd)).getChildCount());
    }

    @Test
    public void withNoFillTheBannerChainEndsEmptyAndTheInterstitialChainReachesStartApp() {
        storeConfiguration();
        // proxy_mode DISABLED lets ads start even though storeConfiguration stored proxy values.
        app().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("proxy_mode", "DISABLED").commit();
        // With fill off every step fails, so the last steps of both chains are StartApp's banner
        // and interstitial.
        System.setProperty("stubs.ads.fill", "false");
        MainActivity activity = browser();
        AdController ads = activity.getAdController();
        runUntil("both chains' last steps", () -> ads.startAppBanner != null && ads.startAppAd != null);
        // The objects of all the earlier steps exist, showing that each chain went through every
        // network before reaching StartApp.
        assertNotNull(ads.admobBanner);
        assertNotNull(ads.facebookNativeBannerAd);
        assertNotNull(ads.facebookBanner);
        assertNotNull(ads.unityBanner);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.cd)).getChildCount());

        assertNotNull(ads.facebookInterstitial);
        assertNotNull(ads.applovinInterstitial);
        assertNotNull(ads.unityListener);
        assertFalse(ads.startAppAd.isReady());
    }

    @Test
    public void closingAnInterstitialRunsTheDeferredActionAndLeavingReleasesTheAds() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = browser(controller);
        AdController ads = activity.getAdController();
        runUntil("the interstitial", () -> ads.admobInterstitial != null);
        Object loaded = ads.admobInterstitial;

        boolean[] ran = {false};
        // The action waits for an interstitial to be shown and closed, which pause and resume
        // bring about here. A new interstitial is then loaded in its place.
        activity.setPendingAction(() -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });
        controller.pause().resume();
        runUntil("the deferred action", () -> ran[0]);
        assertNotSame(loaded, ads.admobInterstitial); // shown, and the next one loaded

        // Destroying the activity drops the controller's listener and native ad and empties the
        // banner container.
        controller.pause().stop().destroy();
        assertNull(ads.listener);
        assertNull(ads.secondNativeAd);
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.cd)).getChildCount());
    }

    @Test
    public void initAdsStartsStartAppAndUnityFromTheStoredConfiguration() throws Exception {
        storeConfiguration();
        browser();
        // The StartApp app id is read back from its private static.
        assertEquals("standin-startapp-app", sdkState(StartAppSDK.class, "appId").get(null));
        assertTrue(UnityAds.isInitialized());
    }
}
