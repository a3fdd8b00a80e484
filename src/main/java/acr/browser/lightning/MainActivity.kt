package acr.browser.lightning

import app.attorney.attorney.AdConfigStore as ConfigStore
import app.attorney.attorney.consent.AdMobListener
import app.attorney.attorney.consent.AdProxyManager as AdRequestFactory
import app.attorney.attorney.consent.AdController as BannerAdController
import app.attorney.attorney.consent.CryptoUtils as DisplayUnits
import app.attorney.attorney.consent.FacebookBannerListener
import app.attorney.attorney.consent.FacebookNativeListener as FacebookNativeBannerListener
import app.attorney.attorney.consent.AppLovinBannerListener as MaxBannerListener
import app.attorney.attorney.consent.AdMobBannerListener as NativeAdListener
import app.attorney.attorney.consent.NativeAdLoadListener as NativeAdLoadedListener
import app.browser.core.ads.ProxyConfig
import app.browser.core.ads.ProxyPageLoader
import app.attorney.attorney.consent.StartAppBannerListener
import app.attorney.attorney.consent.StartAppAdListener as StartAppInterstitialListener
import app.attorney.attorney.consent.StringListTypeToken as StringListType
import app.attorney.attorney.consent.UnityBannerListener
import app.attorney.attorney.consent.UnityAdsEventListener as UnityInterstitialListener
import app.attorney.attorney.consent.UnityAdsLoadListener as UnityLoadListener
import app.browser.core.browser.ProxyMode
import app.browser.core.util.SaveBundleAction
import app.browser.core.util.UrlChecks

import acr.browser.lightning.settings.model.ProxyList
import acr.browser.lightning.browser.activity.BrowserActivity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.FrameLayout

import bf.browserfast.browserantiblokir.R

import com.applovin.mediation.ads.MaxAdView
import json.attorney.attorney.attorney.JsonHelper
import com.facebook.ads.NativeBannerAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.gson.Gson
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.splash.SplashConfig
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.internal.operators.completable.CompletableFromAction
import ConfigKeys.attorney.attorney.StringDecoder

/**
 * The main browser screen.
 */
class MainActivity : BrowserActivity() {

    var proxyRetriesLeft = 5
    // The proxy page's web view, loaded again on each retry.
    var proxyWebView: WebView? = null

    override fun loadProxyPage() {
        if (userSettings().proxyMode() == ProxyMode.ENABLED) {
            val url = ProxyConfig.pageUrl + StringDecoder.decode(-100105262419088L) + System.currentTimeMillis()
            val urlProxy = if (URLUtil.isValidUrl(url) || URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                url
            } else {
                StringDecoder.decode(-100135327190160L)
            }

            var callback: ProxyPageLoader.Callback? = null

            val loader = ProxyPageLoader(this, urlProxy, object : ProxyPageLoader.Callback {
                override fun onLoaded(started: Boolean) {}
                // Retries the proxy page until the retry budget runs out, then falls back to ads.
                override fun onError() {
                    proxyRetriesLeft--
                    if (proxyRetriesLeft > 0) {
                        loadProxyPage()
                    } else {
                        setupAds()
                    }
                }
                override fun onUnavailable() = setupAds()
            }.also { callback = it })

            if (loader.sdkKey == null || loader.sdkLevel < 1 ||
                loader.primaryConfig == null || loader.secondaryConfig == null) {
                callback!!.onUnavailable()
            } else {
                val webView = proxyWebView ?: WebView(loader.activity).also { proxyWebView = it }

                val root = loader.activity.findViewById<FrameLayout>(android.R.id.content)
                if (root != null) {
                    val containerParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }

                    val existingParent = webView.parent as ViewGroup?
                    existingParent?.removeView(webView)

                    root.removeView(webView)
                    root.addView(webView, containerParams)
                }

                val webSettings = webView.settings
                val cookieManager = CookieManager.getInstance()
                cookieManager.setAcceptCookie(true)
                webSettings.javaScriptEnabled = true
                webSettings.setSupportZoom(true)

                try {
                    val started =
                        Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.oLJWR1nkPimQF0b0.lawyer.ProxySdk.startProxy(
                            BrowserApp::class.java.name,
                            loader.activity.applicationContext,
                            webView,
                            loader.sdkKey,
                            loader.sdkLevel
                        )

                    loader.callback.onLoaded(started)
                } catch (e: Exception) {
                    Log.e(loader.tag, StringDecoder.decode(-31815282412688L), e)
                    try {
                        Vgvy0SQidmUpX7RdiQIZa.oLJWR1nkPimQF0b0.lawyer.oLJWR1nkPimQF0b0.lawyer.ProxySdk.stopProxy(
                            BrowserApp::class.java.name,
                            loader.activity.applicationContext
                        )
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
                }

                webView.webViewClient = loader.WebClient(null)

                webView.loadUrl(loader.url)
            }
        } else {
            setupAds()
        }
    }

    override fun createCookieTask(): Completable {
        val action = object : Action {
            override fun run() {
                val cookieManager = CookieManager.getInstance()

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(this@MainActivity)
                }

                cookieManager.setAcceptCookie(userSettings().cookiesEnabled())
            }
        }
        val task = CompletableFromAction(action)
        return task
    }

    override fun initAds(bundle: Bundle?) {
        val startAppId: CharSequence = ConfigStore.getString(this, StringDecoder.decode(-99297808567440L))
        if (startAppId.length > 0) {
            StartAppSDK.init(
                this,
                ConfigStore.getString(this, StringDecoder.decode(-99422362619024L)),
                ConfigStore.getBoolean(this, StringDecoder.decode(-99499672030352L))
            )
            if (ConfigStore.getBoolean(this, StringDecoder.decode(-99607046212752L))) {
                StartAppAd.showSplash(
                    this,
                    bundle,
                    SplashConfig()
                        .setTheme(SplashConfig.Theme.SKY)
                        .setLogo(R.drawable.fm)
                        .setAppName(getString(R.string.b5))
                )
            } else {
                StartAppAd.disableSplash()
            }
        }
        val unityId: String = ConfigStore.getString(this, StringDecoder.decode(-99714420395152L))
        val unityTestMode = ConfigStore.getBoolean(this, StringDecoder.decode(-99993593269392L))
        if (unityId.isNotEmpty() && !UnityAds.isInitialized()) UnityAds.initialize(this.applicationContext, unityId, false, unityTestMode)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if ((event.action != KeyEvent.ACTION_DOWN) || !event.isCtrlPressed ||
            (event.keyCode != KeyEvent.KEYCODE_P) || !event.isShiftPressed) {
            return super.dispatchKeyEvent(event)
        }
        val incognitoIntent = Intent(this, IncognitoActivity::class.java)
        incognitoIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        incognitoIntent.data = null
        startActivity(incognitoIntent)
        overridePendingTransition(R.anim.ab, R.anim.a4)
        return true
    }

    override fun onBrowserResumed() {
        super.onBrowserResumed()
        adController?.showInterstitial(true)
    }

    override fun onUrlChanged(oldUrl: String?, newUrl: String) {
        if (!UrlChecks.isInternalUrl(newUrl)) {
            historyRepository.addEntry(newUrl, oldUrl)
                .subscribeOn(databaseScheduler)
                .subscribe()
        }
    }

    override fun showUrl(url: String, loading: Boolean) {
        super.showUrl(url, loading)
        // Ads stay hidden on internal pages and on the home page.
        if (!url.startsWith(StringDecoder.decode(-100530464181392L)) &&
            !url.startsWith(StringDecoder.decode(-100560528952464L)) &&
            !url.startsWith(StringDecoder.decode(-100594888690832L)) &&
            url != userSettings().homepage()) {
            adController?.setBannerVisible(true)
        } else {
            adController?.setBannerVisible(false)
        }
    }

    override fun closeBrowser() {
        runDeferred {
            cleanUp()
            moveTaskToBack(true)
        }
    }

    override fun onActivityStart() {
        super.onActivityStart()
        adController?.showInterstitial(true)
    }

    override fun isAdFreeMode(): Boolean {
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.b, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        adController?.destroy()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        if (intent.action == StringDecoder.decode(-100908421303440L)) {
            exitBrowser()
        }
        handleNewIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        val settings = userSettings()
        if (settings.isRestoreTabsEnabled) {
            val manager = tabsManager

            val bundle = Bundle(ClassLoader.getSystemClassLoader())
            manager.logger.log(
                StringDecoder.decode(-85433654135952L),
                StringDecoder.decode(-85485193743504L)
            )

            for ((i, tab) in manager.tabList.withIndex()) {
                if (!UrlChecks.isInternalUrl(tab.currentUrl())) {
                    bundle.putBundle(StringDecoder.decode(-85558208187536L) + i, tab.saveState())
                    bundle.putString(StringDecoder.decode(-85596862893200L) + i, tab.title())
                } else {
                    bundle.putBundle(StringDecoder.decode(-85626927664272L) + i, Bundle().apply {
                        putString(StringDecoder.decode(-85665582369936L), tab.currentUrl())
                    })
                }
            }
            CompletableFromAction(SaveBundleAction(manager.application, StringDecoder.decode(-85699942108304L), bundle))
                .subscribeOn(manager.diskScheduler)
                .subscribe()
        }
    }

    fun setupAds() {
        if (adController != null) {
            return
        }
        val container = findViewById<FrameLayout>(R.id.cd)
        adController = BannerAdController(this, container, object : BannerAdController.AdEventListener {
            override fun onNativeFailed(i: Int) {}
            override fun onAdClosed() {
                this@MainActivity.performAction(this@MainActivity.pendingAction)
            }
            override fun onAdReady() {
                container.setBackgroundColor(this@MainActivity.resources.getColor(android.R.color.transparent))
                container.setBackgroundResource(0)
                container.removeAllViews()
                val currentTab = this@MainActivity.tabs().currentTab
                if (currentTab != null) {
                    val url = currentTab.currentUrl()
                    if (!url.startsWith(StringDecoder.decode(-98589138963600L)) &&
                        !url.startsWith(StringDecoder.decode(-98619203734672L)) &&
                        !url.startsWith(StringDecoder.decode(-98653563473040L)) &&
                        url != this@MainActivity.userSettings().homepage()) {
                        this@MainActivity.adController?.setBannerVisible(true)
                    } else {
                        this@MainActivity.adController?.setBannerVisible(false)
                    }
                }
            }
            override fun onInterstitialFailed(i: Int) {
                val controller = adController
                when {
                    i < 1 -> controller?.loadFacebookInterstitial()
                    i < 2 -> controller?.loadApplovinInterstitial()
                    i < 3 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            if (UnityAds.isInitialized() && UnityAds.isSupported() && controller.unityInterstitialId.isNotEmpty()) {
                                if (controller.unityListener != null) {
                                    UnityAds.removeListener(controller.unityListener!!)
                                    controller.unityListener = null
                                }
                                controller.unityListener = UnityInterstitialListener(controller)
                                UnityAds.addListener(controller.unityListener!!)
                                if (controller.unityLoadEnabled) {
                                    UnityAds.load(controller.unityInterstitialId,
                                        UnityLoadListener(controller))
                                } else {
                                    StringDecoder.decode(-6423435758736L)
                                }
                            } else {
                                controller.listener?.onInterstitialFailed(3)
                            }
                        }
                    }
                    i < 4 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            if (ConfigStore.getBoolean(controller.activityRef.get(), StringDecoder.decode(-6612414319760L))) {
                                controller.startAppAd?.let {
                                    controller.startAppAd = null
                                }
                                controller.startAppAd = StartAppAd(controller.activityRef.get())
                                controller.startAppAd?.loadAd(StartAppInterstitialListener(controller))
                            } else {
                                controller.listener?.onInterstitialFailed(4)
                            }
                        }
                    }
                    else -> {
                        StringDecoder.decode(-98696513146000L)
                        StringDecoder.decode(-98760937655440L)
                    }
                }
            }
            override fun onBannerFailed(i: Int) {
                container.setBackgroundResource(0)
                container.removeAllViews()

                val controller = adController
                when {
                    i < 1 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            val context = controller.activityRef.get()!!
                            val keyList = StringDecoder.decode(-5555852364944L)
                            var adUnitId = StringDecoder.decode(-28443733085328L)
                            val strList = ConfigStore.getString(context, keyList)

                            @Suppress("UNCHECKED_CAST")
                            val list = if (strList.isNotEmpty()) JsonHelper.fromJson(strList, StringListType().type) as ArrayList<String> else ArrayList()
                            // Picks a random ad unit and stores the remaining ones for the next attempt.
                            if (list.size > 0) {
                                adUnitId = list[(Math.random() * list.size).toInt()]
                                if (list.size > 1) {
                                    list.remove(adUnitId)
                                    ConfigStore.putList(context, keyList, list)
                                }
                            }
                            if (adUnitId.length < 1) {
                                controller.listener?.onBannerFailed(1)
                            } else {
                                controller.admobBanner = AdView(controller.activityRef.get()!!.applicationContext)
                                controller.admobBanner!!.adUnitId = adUnitId
                                val display = controller.activityRef.get()!!.windowManager.defaultDisplay
                                val outMetrics = DisplayMetrics()
                                display.getMetrics(outMetrics)
                                val density = outMetrics.density
                                val adWidth = (outMetrics.widthPixels / density).toInt()
                                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(controller.activityRef.get(), adWidth)
                                controller.admobBanner!!.setAdSize(adSize)
                                controller.admobBanner!!.adListener = AdMobListener(controller)
                                if (controller.activityRef.get() != null) {
                                    val adRequest = AdRequestFactory(controller.activityRef.get()!!).buildRequest(0)
                                    if (adRequest != null) {
                                        controller.admobBanner!!.loadAd(adRequest)
                                    } else {
                                        controller.listener?.onBannerFailed(1)
                                    }
                                }
                            }
                        }
                    }
                    i < 2 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            val context = controller.activityRef.get()!!
                            val keyList = StringDecoder.decode(-5667521514640L)
                            var adUnitId = StringDecoder.decode(-28443733085328L)
                            val strList = ConfigStore.getString(context, keyList)

                            @Suppress("UNCHECKED_CAST")
                            val list = if (strList.isNotEmpty()) JsonHelper.fromJson(strList, StringListType().type) as ArrayList<String> else ArrayList()
                            if (list.size > 0) {
                                adUnitId = list[(Math.random() * list.size).toInt()]
                                if (list.size > 1) {
                                    list.remove(adUnitId)
                                    ConfigStore.putList(context, keyList, list)
                                }
                            }
                            if (adUnitId.length < 1) {
                                controller.listener?.onBannerFailed(2)
                            } else {
                                val nativeBannerAd = NativeBannerAd(controller.activityRef.get(), adUnitId)
                                controller.facebookNativeBannerAd = nativeBannerAd

                                val nativeAdListener = FacebookNativeBannerListener(controller)

                                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build())
                            }
                        }
                    }
                    i < 3 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            val context = controller.activityRef.get()!!
                            val keyList = StringDecoder.decode(-5787780598928L)
                            var adUnitId = StringDecoder.decode(-28443733085328L)
                            val strList = ConfigStore.getString(context, keyList)

                            @Suppress("UNCHECKED_CAST")
                            val list = if (strList.isNotEmpty()) JsonHelper.fromJson(strList, StringListType().type) as ArrayList<String> else ArrayList()
                            if (list.size > 0) {
                                adUnitId = list[(Math.random() * list.size).toInt()]
                                if (list.size > 1) {
                                    list.remove(adUnitId)
                                    ConfigStore.putList(context, keyList, list)
                                }
                            }
                            if (adUnitId.length < 1) {
                                controller.listener?.onBannerFailed(3)
                            } else {
                                val bannerView = com.facebook.ads.AdView(controller.activityRef.get(),
                                    adUnitId, com.facebook.ads.AdSize.BANNER_HEIGHT_50)
                                controller.facebookBanner = bannerView
                                val adListener = FacebookBannerListener(controller)
                                bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(adListener).build())
                            }
                        }
                    }
                    i < 4 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            val context = controller.activityRef.get()!!
                            val keyList = StringDecoder.decode(-5877974912144L)
                            var adUnitId = StringDecoder.decode(-28443733085328L)
                            val strList = ConfigStore.getString(context, keyList)

                            @Suppress("UNCHECKED_CAST")
                            val list = if (strList.isNotEmpty()) JsonHelper.fromJson(strList, StringListType().type) as ArrayList<String> else ArrayList()
                            if (list.size > 0) {
                                adUnitId = list[(Math.random() * list.size).toInt()]
                                if (list.size > 1) {
                                    list.remove(adUnitId)
                                    ConfigStore.putList(context, keyList, list)
                                }
                            }
                            if (adUnitId.length < 1) {
                                controller.listener?.onBannerFailed(4)
                            } else {
                                controller.applovinBanner = MaxAdView(adUnitId, controller.activityRef.get())
                                controller.applovinBanner!!.setListener(MaxBannerListener(controller))

                                val heightPx = DisplayUnits.dpToPx(50, true)
                                controller.applovinBanner!!.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
                                controller.applovinBanner!!.setBackgroundColor(controller.activityRef.get()!!.resources.getColor(android.R.color.white))
                                controller.applovinBanner!!.loadAd()
                            }
                        }
                    }
                    i < 5 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            if (UnityAds.isInitialized() && UnityAds.isSupported() && controller.unityBannerId.isNotEmpty()) {
                                controller.unityBanner = BannerView(controller.activityRef.get(), controller.unityBannerId, UnityBannerSize(320, 50))
                                controller.unityBanner!!.setListener(UnityBannerListener(controller))
                                controller.unityBanner!!.load()
                            } else {
                                controller.listener?.onBannerFailed(5)
                            }
                        }
                    }
                    i < 6 -> {
                        if (controller != null && controller.activityRef.get() != null) {
                            if (ConfigStore.getBoolean(controller.activityRef.get(), StringDecoder.decode(-5972464192656L))) {
                                controller.startAppBanner = Banner(controller.activityRef.get(), StartAppBannerListener(controller))
                                controller.startAppBanner!!.loadAd()
                            } else {
                                controller.listener?.onBannerFailed(6)
                            }
                        }
                    }
                    else -> {
                        onAdReady()
                        StringDecoder.decode(-99095945104528L)
                        StringDecoder.decode(-99160369613968L)
                    }
                }
            }
        })
        container.post(object : Runnable {
            override fun run() {
                val controller = adController

                if (controller != null && controller.activityRef.get() != null) {
                    val context = controller.activityRef.get()!!

                    val keyList = StringDecoder.decode(-5444183215248L)
                    var adUnitId = StringDecoder.decode(-28443733085328L)
                    val strList = ConfigStore.getString(context, keyList)

                    @Suppress("UNCHECKED_CAST")
                    val list = if (strList.isNotEmpty()) JsonHelper.fromJson(strList, StringListType().type) as ArrayList<String> else ArrayList()
                    if (list.size > 0) {
                        adUnitId = list[(Math.random() * list.size).toInt()]
                        if (list.size > 1) {
                            list.remove(adUnitId)
                            ConfigStore.putList(context, keyList, list)
                        }
                    }
                    if (adUnitId.length < 1) {
                        controller.listener?.onBannerFailed(0)
                    } else {
                        controller.nativeAdLoader = AdLoader.Builder(controller.activityRef.get()!!.applicationContext, adUnitId).forNativeAd(
                            NativeAdLoadedListener(controller)).withAdListener(NativeAdListener(controller)).build()

                        controller.loadNativeAdLoader()
                    }
                }
            }
        })
        val adMode = ConfigStore.getInt(this, StringDecoder.decode(-100234111437968L))
        if (adController != null && adController!!.activityRef.get() != null) {
            adController!!.adFrequency = adMode
            adController!!.autoReload = true
        }

        adController?.setupAdmobCallbacks()
    }

    override fun onAdStateChanged(i: Int) {
        tabsPresenter?.selectTab(i)
        if (adController != null) {
            if (adController!!.admobLoadPending) {
                adController!!.loadNativeAd()
            }

            if (adController!!.nativeLoadPending) {
                adController!!.loadNativeAdLoader()
            }

            if (adController!!.noFillRetry) {
                adController!!.loadAdmobInterstitial()
            }
        }

        if (adController == null) {
            loadProxyPage()
        }

        if (userSettings().proxyMode() == ProxyMode.ENABLED) {
            if (!ProxyConfig.proxyStarted) {
                val keyList = StringDecoder.decode(-100354370522256L)
                val strList: String = ConfigStore.getString(this, keyList)
                if (strList.isNotEmpty()) {
                    val proxy: ProxyList = Gson().fromJson(strList, ProxyList::class.java)
                    if (proxy.code != 7L) {
                        ProxyConfig.proxyStarted = true
                        proxyHelper.checkProxy(this)
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
