/*
 * Loads and shows ads from several SDKs (AdMob, Facebook Audience Network, AppLovin MAX, Unity
 * Ads, StartApp) for one activity and its banner container, and reports the outcomes to an
 * AdEventListener. The constructor and each interstitial loader pick an ad unit id at random from
 * a JSON list kept in AdConfigStore. They then save the list back without that id, so later picks
 * rotate through the rest. setupAdmobCallbacks must run before loadAdmobInterstitial, because the
 * load passes the callback field it creates, and that callback stores the ready ad that
 * showInterstitial uses. showInterstitial counts calls in the static AdCounter.showCount, and once
 * the count reaches adFrequency it shows the first ready interstitial in a fixed network order and
 * resets the count. Failures carry a network number (0 AdMob, 1 Facebook, 2 AppLovin), closes and
 * skipped shows both arrive as onAdClosed, and destroy releases every ad object and drops the
 * listener.
 */
package app.attorney.attorney.consent;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bf.browserfast.browserantiblokir.R;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.safedk.android.internal.special.SpecialsBridge;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import ConfigKeys.attorney.attorney.StringDecoder;
import app.attorney.attorney.AdConfigStore;
import browserapp.core.common.di.Injector;
import SyteLio.attorney.attorney.settings.AppSettings;
import json.attorney.attorney.attorney.JsonHelper;

public class AdController {

    /**
     * Compared against AdMob load error messages in onAdFailedToLoad. A code-0 error whose message
     * contains it counts as no fill: it sets noFillRetry and is not reported as a failure.
     */
    public String noFillMarker = StringDecoder.decode(-4516470279312L);
    /**
     * Set by the AdMob load callback on a no-fill error and cleared at the start of each
     * loadAdmobInterstitial.
     */
    public boolean noFillRetry;
    /**
     * Cleared by loadNativeAd before each native request.
     */
    public boolean admobLoadPending;

    public com.google.android.gms.ads.AdView admobBanner;
    public AdLoader adLoader;
    public NativeAd nativeAd;

    /**
     * Holds an AdMob interstitial only between a successful load and the start of its display,
     * because the full-screen callbacks set it back to null. A non-null value is what lets
     * showInterstitial choose AdMob first.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;

    /**
     * Built by setupAdmobCallbacks and passed to every AdMob interstitial load; it attaches
     * admobFullScreenCallback to each loaded ad.
     */
    public InterstitialAdLoadCallback admobInterstitialCallback;
    public FullScreenContentCallback admobFullScreenCallback;

    public AppSettings appSettings;
    /**
     * Held weakly so the controller does not keep a finished activity alive. Every load and show
     * method returns early once it has been cleared.
     */
    public final WeakReference<Activity> activityRef;
    public WeakReference<FrameLayout> containerRef;

    /**
     * Picked once in the constructor from its stored id list.
     */
    public String unityBannerId;
    /**
     * Picked once in the constructor. showInterstitial checks Unity readiness and shows Unity by
     * this id.
     */
    public String unityInterstitialId;

    public AdView facebookBanner;
    public com.facebook.ads.NativeAd facebookNativeAd;
    public NativeBannerAd facebookNativeBannerAd;
    public InterstitialAd facebookInterstitial;
    /**
     * Kept in a field so the dismiss handler can reload the same interstitial with the same
     * listener.
     */
    public InterstitialAdListener facebookInterstitialListener;

    /** What the screens hear: a network that failed (its number in the chain), an ad ready, a close. */
    public interface AdEventListener {
        default void onBannerFailed(int network) {}
        default void onNativeFailed(int network) {}
        default void onInterstitialFailed(int network) {}
        default void onAdReady() {}
        default void onAdClosed() {}
    }

    public AdEventListener listener;

    public MaxAdView applovinBanner;

    public BannerView unityBanner;
    /**
     * Unity is considered by showInterstitial only while this is non-null; destroy unregisters it
     * from the global UnityAds.
     */
    public IUnityAdsListener unityListener;

    public Banner startAppBanner;
    public StartAppAd startAppAd;

    public MaxAdView applovinMrecView;

    /**
     * A second AdMob native ad, used together with nativeAdLoader by loadNativeAdLoader; destroy
     * releases both.
     */
    public NativeAd secondNativeAd;
    public AdLoader nativeAdLoader;
    /**
     * Cleared by loadNativeAdLoader before each request.
     */
    public boolean nativeLoadPending;
    /**
     * Set when an AdMob load error message contains a second decoded marker. showInterstitial then
     * calls loadAdmobInterstitial right after a show, and that method clears the flag.
     */
    public boolean reloadInterstitialFlag;

    /**
     * Number of showInterstitial calls needed before an interstitial is shown, doubled when
     * unlockThreshold is true. At 0 every call qualifies, because the count is always at least 1.
     */
    public int adFrequency;
    /**
     * When true, each network reloads its interstitial after it closes.
     */
    public boolean autoReload;
    public MaxInterstitialAd applovinInterstitial;
    public boolean unityLoadEnabled;

    /**
     * Needs a live activity: settings come from its app component, and both stored id lists are
     * read through it.
     */
    public AdController(Activity activity, FrameLayout container, AdEventListener adViewListener) {
        appSettings = Injector.getAppComponent(activity).appSettingsProvider.get();
        activityRef = new WeakReference<>(activity);
        containerRef = new WeakReference<>(container);
        listener = adViewListener;

        // True only when the stored config has the decoded key; the key's value itself is not
        // read.
        unityLoadEnabled = AdConfigStore.hasKey(activityRef.get(), StringDecoder.decode(-4671089101968L));

        // Pick a random unit id from the stored list and keep the remaining ones for later
        Context context = activityRef.get();
        String storedIds = AdConfigStore.getString(context, StringDecoder.decode(-4782758251664L));
        String theAdUnitId = StringDecoder.decode(-28443733085328L);
        // With no stored list, the decoded default id is kept. Example: three stored ids and
        // Math.random() returning 0.7 give index (int)(2.1) = 2, so the third id is used and the
        // other two are saved back for the next pick. Once a single id remains it is never removed
        // and is reused from then on.
        if (storedIds.length() > 0) {
            ArrayList<String> parsedIds = (ArrayList<String>) JsonHelper.fromJson(storedIds, (new StringListTypeToken()).type);
            if (parsedIds.size() > 0) {
                int index = (int) (Math.random() * parsedIds.size());
                theAdUnitId = parsedIds.get(index);
                if (parsedIds.size() > 1) {
                    // remove(Object) drops the first equal string, so if the list has duplicate
                    // ids, one copy stays.
                    parsedIds.remove(theAdUnitId);
                    AdConfigStore.putList(context, StringDecoder.decode(-4782758251664L), parsedIds);
                }
            }
        }
        this.unityBannerId = theAdUnitId;

        Context interstitialContext = activityRef.get();
        String storedInterstitialIds = AdConfigStore.getString(interstitialContext, StringDecoder.decode(-4860067662992L));
        // This local shadows the field until the field is assigned at the end.
        String unityInterstitialId = StringDecoder.decode(-28443733085328L);
        ArrayList<String> interIds = new ArrayList<>();
        // An empty stored string leaves interIds empty, so the default id is kept. Otherwise the
        // same pick-and-shrink rotation as above applies.
        if (storedInterstitialIds.length() > 0) {
            interIds = (ArrayList<String>) JsonHelper.fromJson(storedInterstitialIds, (new StringListTypeToken()).type);
        }
        if (interIds.size() > 0) {
            int index = (int) (Math.random() * interIds.size());
            unityInterstitialId = interIds.get(index);
            if (interIds.size() > 1) {
                interIds.remove(unityInterstitialId);
                AdConfigStore.putList(interstitialContext, StringDecoder.decode(-4860067662992L), interIds);
            }
        }
        this.unityInterstitialId = unityInterstitialId;
    }

    /**
     * Binds the assets of an AdMob native ad into the given NativeAdView. The first argument is
     * only null-checked and throws NullPointerException when null. The media view is bound only
     * when withMedia is true.
     */
    public static void populateNativeAdView(AdController controller, NativeAd nativeAd, NativeAdView adView, boolean withMedia) {
        Objects.requireNonNull(controller);
        if (withMedia) {
            adView.setMediaView(adView.findViewById(R.id.k0));
        }
        adView.setHeadlineView(adView.findViewById(R.id.ju));
        adView.setAdvertiserView(adView.findViewById(R.id.jp));
        adView.setBodyView(adView.findViewById(R.id.jq));
        adView.setCallToActionView(adView.findViewById(R.id.js));
        adView.setIconView(adView.findViewById(R.id.jo));
        adView.setStarRatingView(adView.findViewById(R.id.k1));

        // Each findViewById can return null when the layout lacks that id, so the view is checked
        // before use. The headline is set without any change to its visibility.
        if (adView.getHeadlineView() != null) {
            ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        }

        if (withMedia && adView.getMediaView() != null && nativeAd.getMediaContent() != null) {
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        }

        String body = nativeAd.getBody();
        if (nativeAd.getBody() == null) {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.GONE);
            }
        } else {
            if (adView.getBodyView() != null) {
                adView.getBodyView().setVisibility(View.VISIBLE);
            }
            String shownBody = body;
            // Without media the body text is shortened
            if (body.length() > 93)
                if (!withMedia) {
                    shownBody = body.substring(0, 90);
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(shownBody);
                    stringBuilder.append(StringDecoder.decode(-5117765700752L));
                    shownBody = stringBuilder.toString();
                } else {
                    shownBody = body;
                }
            ((TextView)adView.getBodyView()).setText(shownBody);
        }

        // An ad without a call to action hides the button instead of leaving old text on it.
        if (nativeAd.getCallToAction() == null) {
            if (adView.getCallToActionView() != null)
                adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            if (adView.getCallToActionView() != null) {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
            }
            ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (adView.getIconView() != null)
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        if (adView.getStarRatingView() != null)
            if (nativeAd.getStarRating() == null) {
                // A missing rating uses INVISIBLE rather than GONE, so the rating keeps its space
                // in the layout while the other absent assets collapse.
                adView.getStarRatingView().setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar)adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        if (adView.getAdvertiserView() != null)
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.GONE);
            } else {
                ((TextView)adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        // Called only after every asset view is set and filled, so the ad is tied to the fully
        // bound view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests an AdMob native ad through the adLoader field, which must already be built because
     * it is dereferenced here. AdProxyManager.buildRequest(1) may return null; then no request is
     * made and onNativeFailed(0) is reported instead.
     */
    public final void loadNativeAd() {
        if (activityRef.get() == null) {
            return;
        }

        if (admobLoadPending) {
            admobLoadPending = false;
        }

        AdRequest request = new AdProxyManager(activityRef.get()).buildRequest(1);
        if (request != null) {
            adLoader.loadAd(request);
        } else {
            if (listener != null) {
                listener.onNativeFailed(0);
            }
        }
    }


    /**
     * Releases each ad object and nulls its field, so later calls find nothing ready, and
     * unregisters the Unity listener from the global UnityAds. It then empties the container and
     * drops the listener last, so callbacks that arrive afterwards reach no screen. The AdMob
     * interstitial is not destroyed; its full-screen callback is detached so its events stop
     * reaching this controller.
     */
    public void destroy() {
        if (admobBanner != null) {
            admobBanner.destroy();
        }
        admobBanner = null;

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }

        if (secondNativeAd != null) {
            secondNativeAd.destroy();
            secondNativeAd = null;
        }
        if (nativeAdLoader != null) {
            nativeAdLoader = null;
        }

        if (admobInterstitial != null) {
            admobInterstitial.setFullScreenContentCallback(null);
            admobInterstitial = null;
        }
        if (admobInterstitialCallback != null) {
            admobInterstitialCallback = null;
        }
        if (admobFullScreenCallback != null) {
            admobFullScreenCallback = null;
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
        }
        facebookBanner = null;

        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        facebookNativeAd = null;

        if (facebookNativeBannerAd != null) {
            facebookNativeBannerAd.destroy();
        }
        facebookNativeBannerAd = null;

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        facebookInterstitial = null;

        if (applovinBanner != null) {
            applovinBanner.destroy();
        }
        applovinBanner = null;

        if (applovinInterstitial != null) {
            applovinInterstitial.destroy();
        }
        applovinInterstitial = null;

        if (applovinMrecView != null) {
            applovinMrecView.destroy();
        }
        applovinMrecView = null;

        if (unityBanner != null) {
            unityBanner.destroy();
        }
        unityBanner = null;

        if (unityListener != null) {
            UnityAds.removeListener(unityListener);
        }
        unityListener = null;

        if (startAppBanner != null) {
            startAppBanner = null;
        }

        if (startAppAd != null) {
            startAppAd = null;
        }

        // The container is held weakly and may already be gone.
        if (containerRef.get() != null) {
            containerRef.get().removeAllViews();
        }

        if (listener != null) {
            listener = null;
        }
    }

    /**
     * Acts only when the visibility really changes, so the AdMob banner is not resumed or paused
     * twice and AppLovin auto-refresh toggles once per change. Hiding pauses AdMob and stops
     * AppLovin refresh; showing reverses both.
     */
    public void setBannerVisible(boolean visible) {
        if (visible) {
            if (containerRef.get() != null && containerRef.get().getVisibility() != View.VISIBLE) {
                containerRef.get().setVisibility(View.VISIBLE);
                if (admobBanner != null) {
                    admobBanner.resume();
                }
                if (applovinBanner != null) {
                    applovinBanner.startAutoRefresh();
                }
            }
        } else {
            if (containerRef.get() != null && containerRef.get().getVisibility() != View.GONE) {
                containerRef.get().setVisibility(View.GONE);
                if (admobBanner != null) {
                    admobBanner.pause();
                }
                if (applovinBanner != null) {
                    applovinBanner.stopAutoRefresh();
                }
            }
        }
    }


    /**
     * Picks a Facebook placement id with the same rotation as the constructor. An empty pick
     * reports onInterstitialFailed(1) and stops. Any previous interstitial is destroyed before a
     * new one is built, so only one is held at a time.
     */
    public void loadFacebookInterstitial() {
        if (activityRef.get() == null) {
            return;
        }

        String storedIds = AdConfigStore.getString(activityRef.get(), StringDecoder.decode(-6187212557456L));
        String theAdUnitId = StringDecoder.decode(-28443733085328L);
        ArrayList<String> theIds = new ArrayList<>();
        if (storedIds.length() > 0) {
            theIds = (ArrayList<String>) JsonHelper.fromJson(storedIds, (new StringListTypeToken()).type);
        }
        if (theIds.size() > 0) {
            int index = (int) (Math.random() * theIds.size());
            theAdUnitId = theIds.get(index);
            if (theIds.size() > 1) {
                theIds.remove(theAdUnitId);
                AdConfigStore.putList(activityRef.get(), StringDecoder.decode(-6187212557456L), theIds);
            }
        }
        if (theAdUnitId.length() < 1) {
            if (listener != null) {
                listener.onInterstitialFailed(1);
            }
            return;
        }

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
            facebookInterstitial = null;
        }

        facebookInterstitial = new InterstitialAd(activityRef.get(), theAdUnitId);
        // After a dismissal with autoReload on, the same object reloads with this listener, so the
        // isAdLoaded check in showInterstitial can pass again.
        facebookInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                StringDecoder.decode(-930172587152L);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                StringDecoder.decode(-1046136704144L);
                if (listener != null) {
                    listener.onAdClosed();
                }
                if (autoReload) {
                    facebookInterstitial.loadAd(facebookInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(facebookInterstitialListener)
                            .build());
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                StringDecoder.decode(-1162100821136L);

                StringDecoder.decode(-1303834741904L);

                StringDecoder.decode(-1316719643792L);
                if(adError.getErrorCode() == 1000) {
                    StringDecoder.decode(-1325309578384L);
                }
                // Every error, including code 1000, ends in onInterstitialFailed(1); the 1000
                // branch changes nothing else.
                if (listener != null) {
                    listener.onInterstitialFailed(1);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                StringDecoder.decode(-1518583106704L);
            }

            @Override
            public void onAdClicked(Ad ad) {
                StringDecoder.decode(-1746216373392L);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                StringDecoder.decode(-1853590555792L);
            }
        };

        facebookInterstitial.loadAd(facebookInterstitial
                .buildLoadAdConfig()
                .withAdListener(facebookInterstitialListener)
                .build());

    }


    /**
     * Uses the same id pick as the other loaders and fails with network 2. A fresh
     * MaxInterstitialAd replaces the field on each call. Loading signals nothing, because
     * showInterstitial polls isReady instead.
     */
    public void loadApplovinInterstitial() {
        if (activityRef.get() == null) {
            return;
        }
        String storedIds = AdConfigStore.getString(activityRef.get(), StringDecoder.decode(-6303176674448L));
        String theAdUnitId = StringDecoder.decode(-28443733085328L);
        if (storedIds.length() > 0) {
            ArrayList<String> parsedIds = (ArrayList<String>) JsonHelper.fromJson(storedIds, (new StringListTypeToken()).type);
            if (parsedIds.size() > 0) {
                int index = (int) (Math.random() * parsedIds.size());
                theAdUnitId = parsedIds.get(index);
                if (parsedIds.size() > 1) {
                    parsedIds.remove(theAdUnitId);
                    AdConfigStore.putList(activityRef.get(), StringDecoder.decode(-6303176674448L), parsedIds);
                }
            }
        }
        if (theAdUnitId.length() < 1) {
            if (listener != null) {
                listener.onInterstitialFailed(2);
            }
            return;
        }

        applovinInterstitial = new MaxInterstitialAd(theAdUnitId, activityRef.get());
        applovinInterstitial.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                // A load failure and a display failure both report network 2.
                if (listener != null) {
                    listener.onInterstitialFailed(2);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Reloads the same MaxInterstitialAd, keeping its listener, so the next
                // showInterstitial can find it ready.
                if (autoReload) {
                    applovinInterstitial.loadAd();
                }
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if (listener != null) {
                    listener.onInterstitialFailed(2);
                }
            }
        });
        applovinInterstitial.loadAd();

    }


    /**
     * Clears both AdMob retry flags first, so each flag reflects only the outcome of this load.
     * The loaded ad arrives asynchronously in admobInterstitialCallback, not here. An empty id
     * pick or a null buildRequest(0) result both report onInterstitialFailed(0).
     */
    public final void loadAdmobInterstitial() {
        if (activityRef.get() == null) {
            return;
        }

        if (noFillRetry) {
            noFillRetry = false;
        }

        if (reloadInterstitialFlag) {
            reloadInterstitialFlag = false;
        }

        String storedIds = AdConfigStore.getString(activityRef.get(), StringDecoder.decode(-6079838375056L));
        String theAdUnitId = StringDecoder.decode(-28443733085328L);
        ArrayList<String> theIds = new ArrayList<>();
        if (storedIds.length() > 0) {
            theIds = (ArrayList<String>) JsonHelper.fromJson(storedIds, (new StringListTypeToken()).type);
        }
        if (theIds.size() > 0) {
            int index = (int) (Math.random() * theIds.size());
            theAdUnitId = theIds.get(index);
            if (theIds.size() > 1) {
                theIds.remove(theAdUnitId);
                AdConfigStore.putList(activityRef.get(), StringDecoder.decode(-6079838375056L), theIds);
            }
        }
        if (theAdUnitId.length() < 1) {
            if (listener != null) {
                listener.onInterstitialFailed(0);
            }
            return;
        }

        AdRequest request = new AdProxyManager(activityRef.get()).buildRequest(0);
        // The activity is checked again because the weak reference can be cleared at any time; the
        // load itself is given the application context.
        if (request != null && activityRef.get() != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activityRef.get().getApplication(), theAdUnitId, request, admobInterstitialCallback);
        } else {
            if (listener != null) {
                listener.onInterstitialFailed(0);
            }
        }
    }

    /**
     * Works like loadNativeAd, but uses request kind 2 and the separate nativeAdLoader, and a null
     * request is reported as onBannerFailed(0).
     */
    public final void loadNativeAdLoader() {
        if (activityRef.get() == null) {
            return;
        }

        if (nativeLoadPending) {
            nativeLoadPending = false;
        }

        AdRequest request = new AdProxyManager(activityRef.get()).buildRequest(2);
        if (request != null) {
            nativeAdLoader.loadAd(request);
        } else {
            if (listener != null) {
                listener.onBannerFailed(0);
            }
        }
    }

    /**
     * AdCounter.showCount is static, so calls from every controller share one count. Example: with
     * adFrequency 3, the third call shows (3 >= 3), or the sixth with unlockThreshold (6 >= 6).
     * The count then resets to 0 whether or not any network had an ad ready. Below the threshold,
     * onAdClosed is sent at once, so the caller continues as if an ad had closed.
     */
    public void showInterstitial(boolean unlockThreshold) {
        if (activityRef.get() == null) {
            return;
        }
        AdCounter.showCount++;
        // An interstitial is shown only once enough calls have been counted
        boolean canShowInterstitial = unlockThreshold ? (AdCounter.showCount >= adFrequency * 2) : (AdCounter.showCount >= adFrequency);
        if (canShowInterstitial) {
            // Networks are tried in a fixed order and only the first ready one shows: AdMob with a
            // held ad, then Facebook loaded, AppLovin ready, Unity (supported, initialized,
            // listener registered and placement ready), and finally StartApp ready.
            boolean shown = false;
            if (activityRef.get() != null && admobInterstitial != null) {
                shown = true;
                SpecialsBridge.interstitialAdShow(admobInterstitial, activityRef.get());
            } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                shown = true;
                facebookInterstitial.show();
            } else if (applovinInterstitial != null && applovinInterstitial.isReady()) {
                shown = true;
                applovinInterstitial.showAd();
            } else if (UnityAds.isSupported() && UnityAds.isInitialized() && unityListener != null && UnityAds.isReady(unityInterstitialId)) {
                shown = true;
                UnityAds.show(activityRef.get(), unityInterstitialId);
            } else if (startAppAd != null && startAppAd.isReady()) {
                shown = true;
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                        if (listener != null) {
                            listener.onAdClosed();
                        }
                        if (autoReload) {
                            // Reloads through a StartAppAdListener bound to this controller.
                            startAppAd.loadAd(new StartAppAdListener(AdController.this));
                        }
                    }

                    @Override
                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {
                    }

                    @Override
                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                    }
                });
            }
            // When no network had an ad, the close is reported at once so the caller does not wait
            // for one.
            if (!shown) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            AdCounter.showCount = 0;
            // The flag comes from an AdMob load error with the second marker; a qualifying show is
            // where that load is retried.
            if (reloadInterstitialFlag) {
                loadAdmobInterstitial();
            }
        } else {
            if (listener != null) {
                listener.onAdClosed();
            }
        }
        StringDecoder.decode(-4963146878096L);
        StringDecoder.decode(-5040456289424L);
    }

    /**
     * Builds both AdMob callbacks and then loads. The order matters because loadAdmobInterstitial
     * passes admobInterstitialCallback, which would still be null if the load ran first. The load
     * callback stores each ready ad and attaches the full-screen callback, which clears the ad
     * once shown so it is never shown twice.
     */
    public void setupAdmobCallbacks() {
        if (activityRef.get() == null) {
            return;
        }

        admobFullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Cleared so showInterstitial skips AdMob until the reload finishes.
                admobInterstitial = null;
                if (autoReload) {
                    loadAdmobInterstitial();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError error) {
                super.onAdFailedToShowFullScreenContent(error);
                if (listener != null) {
                    listener.onAdClosed();
                }
                // A show failure closes like a dismissal but does not reload; with autoReload on,
                // it also reports onInterstitialFailed(0).
                admobInterstitial = null;
                if (autoReload) {
                    if (listener != null) {
                        listener.onInterstitialFailed(0);
                    }
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Cleared as soon as display starts, so a show call made during the ad cannot show
                // it again.
                admobInterstitial = null;
                StringDecoder.decode(-466316119184L);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        };

        admobInterstitialCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                admobInterstitial = interstitialAd;
                StringDecoder.decode(-543625530512L);
                // Attached on load, before any show, so dismissal and show-failure events always
                // reach this controller.
                admobInterstitial.setFullScreenContentCallback(admobFullScreenCallback);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                String errorFormat = StringDecoder.decode(-590870170768L);
                String.format(Locale.ENGLISH, errorFormat, adError.getDomain(), adError.getCode(), adError.getMessage());
                // A code-0 error whose message contains noFillMarker only sets noFillRetry and is
                // not reported. Any other error is reported as network 0. If its message contains
                // the second decoded marker, reloadInterstitialFlag is also set, so the next
                // qualifying showInterstitial retries the load.
                if (adError.getCode() == 0 && adError.getMessage().contains(noFillMarker)) {
                    noFillRetry = true;
                } else {
                    if (adError.getMessage().contains(StringDecoder.decode(-835683306640L))) {
                        reloadInterstitialFlag = true;
                    }
                    if (listener != null) {
                        listener.onInterstitialFailed(0);
                    }
                }
            }
        };

        // The first AdMob load runs here, once both callbacks exist.
        loadAdmobInterstitial();
    }
}
