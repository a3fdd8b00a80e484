/*
 * Shows a start screen that loads one native ad through a chain of providers and offers buttons to
 * continue, open licenses, send an email, rate, share and see more apps. While the screen is up,
 * the MainActivity component is disabled through PackageManager, and the ways out (the continue
 * button, onAdClosed and onDestroy) enable it again. onCreate builds an AdController whose
 * listener runs the provider chain: an AdMob native load comes first, and each step without a
 * usable id calls onNativeFailed with the next provider index, ending with a local promo image.
 * The paused flag, set in onPause and cleared in onResume, stops the continue button from showing
 * an interstitial while the screen is in the background, and onResume retries loads that
 * AdController has marked pending.
 */
package acr.browser.lightning.settings.license;

import app.attorney.attorney.AdConfigStore;
import app.attorney.attorney.consent.AdController;
import app.attorney.attorney.consent.AdCounter;
import app.attorney.attorney.consent.AdMobNativeListener;
import app.ads.core.consent.AppLovinBannerListener;
import app.attorney.attorney.consent.BannerAdListener;
import app.attorney.attorney.consent.CryptoUtils;
import app.ads.core.consent.NativeAdListener2;
import app.attorney.attorney.consent.StringListTypeToken;

import acr.browser.lightning.MainActivity;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Type;
import java.util.ArrayList;
import ConfigKeys.attorney.attorney.StringDecoder;
import json.attorney.attorney.attorney.JsonHelper;


/**
 * Start screen. {@link MainActivity} stays disabled while this screen is shown and is enabled again when it is left.
 */

public class SplashActivity extends AppCompatActivity {
    public static final int initialCount = 0;
    /**
     * True between onPause and onResume; the continue button reads it so an interstitial is only
     * shown while this screen is in the foreground.
     */
    public boolean paused = false;
    public FrameLayout adContainer;
    /**
     * Created in onCreate and set to null in onDestroy after destroy(); the listener callbacks
     * null-check it because they may run after that point.
     */
    public AdController adController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the window and the
        // inflated views use it.
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        super.onCreate(savedInstanceState);
        PackageManager pm = getPackageManager();
        ComponentName componentName = new ComponentName(getPackageName(), MainActivity.class.getCanonicalName());
        // DONT_KILL_APP keeps the process running after the change; without it, disabling a
        // component of the running app could stop this activity.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        setContentView(bf.browserfast.browserantiblokir.R.layout.a4);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        View background = findViewById(bf.browserfast.browserantiblokir.R.id.pv);
        background.setBackground(ContextCompat.getDrawable(this, bf.browserfast.browserantiblokir.R.drawable.bu));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Application.getProcessName().equals(StringDecoder.decode(-22886045404304L))) {
            StringDecoder.decode(-22984829652112L);
        } else {
            StringDecoder.decode(-23165218278544L);
        }
        adContainer = findViewById(bf.browserfast.browserantiblokir.R.id.hl);
        // The listener works on this activity's fields: onNativeFailed walks the provider chain,
        // onAdReady clears the container for the loaded ad, and onAdClosed moves on to
        // MainActivity.
        adController = new AdController(this, adContainer, new AdController.AdEventListener() {
            @Override
            public void onNativeFailed(int provider) {
                // Provider chain: 0 loads a Facebook native ad, 1 an AppLovin MREC and 2 shows a
                // local promo image. When a step has no id it calls onNativeFailed with the next
                // provider. The AdMob path below enters the chain at 0.
                if (provider < 1) {
                    // activityRef is read on each use; if the activity reference has been cleared,
                    // the whole step is skipped and the chain ends here.
                    if (adController != null && adController.activityRef.get() != null) {
                        Context context = adController.activityRef.get();
                        String idListKey = StringDecoder.decode(-5216549948560L);
                        // The starting id comes from the same decoded value in every provider step
                        // and the AdMob step; it stays in use only when no stored list can supply
                        // an id.
                        String nativeAdId = StringDecoder.decode(-28443733085328L);
                        String adIdList = AdConfigStore.getStoredId(context, idListKey);
                        ArrayList<String> adIds;
                        // An empty stored string means no list was saved, so it becomes an empty
                        // list and is not parsed.
                        if (adIdList.length() > 0) {
                            Type type = new StringListTypeToken().type;
                            adIds = (ArrayList<String>) JsonHelper.fromJson(adIdList, type);
                        } else {
                            adIds = new ArrayList<String>();
                        }
                        // Pick a random stored id and drop it from the stored list while others remain
                        if (adIds.size() > 0) {
                            // Math.random() lies in [0,1), so the index is always in range: with 3
                            // ids, 0.7 * 3 = 2.1 truncates to index 2.
                            int index = (int)(Math.random() * adIds.size());
                            nativeAdId = adIds.get(index);
                            // The last remaining id is never removed, so once a single id is left
                            // it is reused on every load; remove(Object) drops only the first
                            // equal entry if the list holds duplicates.
                            if (adIds.size() > 1) {
                                adIds.remove(nativeAdId);
                                AdConfigStore.saveList(context, idListKey, adIds);
                            }
                        }
                        // Without an id the Facebook step is skipped and provider 1 is tried; if
                        // the controller has no listener, the chain stops here.
                        if (nativeAdId.length() < 1) {
                            if (adController.listener != null) {
                                adController.listener.onNativeFailed(1);
                            }
                        } else {
                            NativeAd nativeAd = new NativeAd(adController.activityRef.get(), nativeAdId);
                            // The ad is kept on the controller, and its load listener is built
                            // from the controller, not from this activity, so its results are
                            // handled there.
                            adController.facebookNativeAd = nativeAd;
                            NativeAdListener2 nativeAdListener = new NativeAdListener2(adController);
                            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
                        }
                    }
                } else if (provider < 2) {
                    if (adController != null && adController.activityRef.get() != null) {
                        Context context = adController.activityRef.get();
                        // AppLovin ids have their own stored list under a separate key, so picking
                        // and trimming works the same way but independently of the Facebook list.
                        String idListKey = StringDecoder.decode(-5306744261776L);
                        String mrecId = StringDecoder.decode(-28443733085328L);
                        String adIdList = AdConfigStore.getStoredId(context, idListKey);
                        ArrayList<String> adIds;
                        if (adIdList.length() > 0) {
                            Type type = new StringListTypeToken().type;
                            adIds = (ArrayList<String>) JsonHelper.fromJson(adIdList, type);
                        } else {
                            adIds = new ArrayList<String>();
                        }
                        // Pick a random stored id and drop it from the stored list while others remain
                        if (adIds.size() > 0) {
                            int index = (int)(Math.random() * adIds.size());
                            mrecId = adIds.get(index);
                            if (adIds.size() > 1) {
                                adIds.remove(mrecId);
                                AdConfigStore.saveList(context, idListKey, adIds);
                            }
                        }
                        if (mrecId.length() < 1) {
                            if (adController.listener != null) {
                                adController.listener.onNativeFailed(2);
                            }
                        } else {
                            adController.applovinMrecView = new MaxAdView(mrecId, adController.activityRef.get());
                            AppLovinBannerListener mrecListener = new AppLovinBannerListener(adController);
                            adController.applovinMrecView.setListener(mrecListener);
                            // 300x250 dp is converted to pixels for the device density; at density
                            // 2.0, for example, the view is 600x500 px.
                            int width = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 300);
                            int height = AppLovinSdkUtils.dpToPx(adController.activityRef.get(), 250);
                            adController.applovinMrecView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                            adController.applovinMrecView.setBackgroundColor(adController.activityRef.get().getResources().getColor(android.R.color.white));
                            adController.applovinMrecView.loadAd();
                        }
                    }
                } else if (provider < 3) {
                    // onAdReady runs first to clear the container and let its height wrap; the
                    // width is then set to wrap as well, so the container shrinks to the 200 dp
                    // image.
                    onAdReady();
                    ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    adContainer.setLayoutParams(layoutParams);
                    ImageView promoImage = new ImageView(SplashActivity.this);
                    promoImage.setImageDrawable(ContextCompat.getDrawable(SplashActivity.this, bf.browserfast.browserantiblokir.R.drawable.fm));
                    // A 200 dp square centred in the container; this last step needs no id and so
                    // cannot fail over any further.
                    FrameLayout.LayoutParams promoParams = new FrameLayout.LayoutParams(CryptoUtils.dpToPx(200, true), CryptoUtils.dpToPx(200, true));
                    promoParams.gravity = Gravity.CENTER;
                    promoImage.setLayoutParams(promoParams);
                    adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    adContainer.addView(promoImage);
                }
            }

            @Override
            public void onAdReady() {
                // Removes the placeholder background and any earlier child and lets the height
                // follow the ad. The cast needs the container's parent to be a RelativeLayout, or
                // a ClassCastException is thrown.
                adContainer.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                adContainer.setBackgroundResource(0);
                adContainer.removeAllViews();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                adContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void onAdClosed() {
                // MainActivity has to be enabled before startActivity, because a disabled
                // component cannot be started; finish() then removes this screen from the back
                // stack.
                PackageManager pm = getPackageManager();
                ComponentName componentName = new ComponentName(getPackageName(), MainActivity.class.getCanonicalName());
                pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            // Banner failures get no fallback on this screen.
            @Override
            public void onBannerFailed(int currentProvider) {
            }

            @Override
            public void onInterstitialFailed(int currentProvider) {
                // Interstitial fallback: after provider 0 fails, Facebook is loaded, and after
                // provider 1, AppLovin; from 2 upward nothing more is tried.
                if (currentProvider < 1) {
                    if (adController != null) {
                        adController.loadFacebookInterstitial();
                    }
                } else if (currentProvider < 2) {
                    if (adController != null) {
                        adController.loadApplovinInterstitial();
                    }
                }
            }
        });

        // The native chain starts here with AdMob, using a random id from its own stored list;
        // with no id it goes straight to onNativeFailed(0), the Facebook step.
        if (adController.activityRef.get() != null) {
            Context context = adController.activityRef.get();
            String idListKey = StringDecoder.decode(-5134945569936L);
            String admobAdId = StringDecoder.decode(-28443733085328L);
            String adIdList = AdConfigStore.getStoredId(context, idListKey);
            ArrayList<String> adIds;
            if (adIdList.length() > 0) {
                Type type = new StringListTypeToken().type;
                adIds = (ArrayList<String>) JsonHelper.fromJson(adIdList, type);
            } else {
                adIds = new ArrayList<String>();
            }
            // Pick a random stored id and drop it from the stored list while others remain
            if (adIds.size() > 0) {
                int index = (int)(Math.random() * adIds.size());
                admobAdId = adIds.get(index);
                if (adIds.size() > 1) {
                    adIds.remove(admobAdId);
                    AdConfigStore.saveList(context, idListKey, adIds);
                }
            }
            if (admobAdId.length() < 1) {
                if (adController.listener != null) {
                    adController.listener.onNativeFailed(0);
                }
            } else {
                // The AdLoader uses the application context, not the activity; the native and
                // load-event listeners both receive the controller.
                adController.adLoader = new AdLoader.Builder(adController.activityRef.get().getApplicationContext(), admobAdId)
                        .forNativeAd(new AdMobNativeListener(adController))
                        .withAdListener(new BannerAdListener(adController))
                        .build();
                adController.loadNativeAd();
            }
        }
        if (adController.activityRef.get() != null) {
            adController.adFrequency = 1;
            adController.autoReload = false;
        }
        adController.setupAdmobCallbacks();
        
        findViewById(bf.browserfast.browserantiblokir.R.id.gy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order (StartApp, Unity, AppLovin, Facebook, AdMob) and
                // stop at the first ready provider; shown only records that one is ready, and the
                // display is left to showInterstitial. The AdMob check only tests that the
                // interstitial exists.
                int newCount = AdConfigStore.getCounter(SplashActivity.this, StringDecoder.decode(-23345606904976L));
                boolean shown = false;
                if (!shown) {
                    if (adController.startAppAd != null && adController.startAppAd.isReady()) {
                        shown = true;
                    }
                }
                if (!shown) {
                    if (UnityAds.isSupported() && UnityAds.isInitialized() && adController.unityListener != null && UnityAds.isReady(adController.unityInterstitialId)) {
                        shown = true;
                    }
                }
                if (!shown) {
                    if (adController.applovinInterstitial != null && adController.applovinInterstitial.isReady()) {
                        shown = true;
                    }
                }
                if (!shown) {
                    if (adController.facebookInterstitial != null && adController.facebookInterstitial.isAdLoaded()) {
                        shown = true;
                    }
                }
                if (!shown) {
                    if (adController.activityRef.get() != null && adController.admobInterstitial != null) {
                        shown = true;
                    }
                }
                // While the screen is paused, the ad is skipped and MainActivity opens directly.
                // With a stored count of 5, showing an ad sets AdCounter.count to 3 and not
                // showing sets it to 4; this branch does not start MainActivity itself.
                if (shown && !paused) {
                    adController.showInterstitial(false);
                    newCount -= 2;
                    AdCounter.count = newCount;
                } else {
                    // The pre-decrement sets the count to one less than the stored value; nothing
                    // here writes the counter back to storage.
                    AdCounter.count = --newCount;
                    PackageManager pm = getPackageManager();
                    ComponentName componentName = new ComponentName(getPackageName(), MainActivity.class.getCanonicalName());
                    pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        findViewById(bf.browserfast.browserantiblokir.R.id.gz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The license screen opens on top of this one without finishing it, so Back
                // returns here.
                startActivity(new Intent(SplashActivity.this, LicenseActivity.class));
            }
        });
        
        findViewById(bf.browserfast.browserantiblokir.R.id.h0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is started only when some app resolves it, so a device with no
                // matching app does nothing instead of throwing.
                Intent intent = new Intent(StringDecoder.decode(-20923245350032L));
                intent.setData(Uri.parse(StringDecoder.decode(-21047799401616L)));
                intent.putExtra(StringDecoder.decode(-21082159139984L), new String[]{AdCounter.contactAddress});
                intent.putExtra(StringDecoder.decode(-21198123256976L), SplashActivity.this.getResources().getString(bf.browserfast.browserantiblokir.R.string.b5));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
        
        findViewById(bf.browserfast.browserantiblokir.R.id.h1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The first URI form is tried; if no activity handles it, the second form with
                    // the same package name is started, and if that fails too,
                    // ActivityNotFoundException propagates from the catch block.
                    startActivity(new Intent(StringDecoder.decode(-21322677308560L), Uri.parse(StringDecoder.decode(-21438641425552L) + getPackageName())));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                    startActivity(new Intent(StringDecoder.decode(-21528835738768L), Uri.parse(StringDecoder.decode(-21644799855760L) + getPackageName())));
                }
            }
        });
        findViewById(bf.browserfast.browserantiblokir.R.id.h2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StringDecoder.decode(-21846663318672L));
                i.setType(StringDecoder.decode(-21962627435664L));
                // The shared text wraps the package name in decoded strings, and the chooser title
                // and subject both include the string resource b5.
                String packageText = StringDecoder.decode(-22009872075920L) + getPackageName() + StringDecoder.decode(-22211735538832L);
                i.putExtra(StringDecoder.decode(-22224620440720L), StringDecoder.decode(-22349174492304L) + SplashActivity.this.getResources().getString(bf.browserfast.browserantiblokir.R.string.b5) + StringDecoder.decode(-22400714099856L));
                i.putExtra(StringDecoder.decode(-22409304034448L), packageText);
                startActivity(Intent.createChooser(i, StringDecoder.decode(-22520973184144L) + SplashActivity.this.getResources().getString(bf.browserfast.browserantiblokir.R.string.b5) + StringDecoder.decode(-22555332922512L)));
            }
        });
        findViewById(bf.browserfast.browserantiblokir.R.id.h3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from AdCounter.moreAppsId; if nothing can open it, the failure
                // is only logged and the screen stays as it is.
                String url = StringDecoder.decode(-22581102726288L) + AdCounter.moreAppsId;
                try {
                    startActivity(new Intent(StringDecoder.decode(-22770081287312L), Uri.parse(url)));
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
            }
        });
    }
    
    @Override
    public void onDestroy() {
    	// The controller is destroyed and cleared first, so callbacks arriving later see null and
    	// skip their work.
    	if(adController!=null) {
            adController.destroy();
    		adController = null;
    	}
        // MainActivity is enabled again here as well, so it does not stay disabled when the screen
        // closes some other way, such as through Back.
        PackageManager pm = getPackageManager();
        ComponentName componentName = new ComponentName(getPackageName(), MainActivity.class.getCanonicalName());
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Set before super.onPause so the flag is already true for any click handled during the
        // pause.
        this.paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.paused) {
            this.paused = false;
        }
        if (this.adController != null) {
            // Each load flagged as pending by AdController is checked on its own and retried now
            // that the screen is visible, so more than one retry may start.
            if (this.adController.admobLoadPending) {
                this.adController.loadNativeAd();
            }
            if (this.adController.nativeLoadPending) {
                this.adController.loadNativeAdLoader();
            }
            if (this.adController.noFillRetry) {
                this.adController.loadAdmobInterstitial();
            }
        }
    }
}
