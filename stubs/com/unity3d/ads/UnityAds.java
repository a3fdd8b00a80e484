// Stand-in for the Unity Ads SDK (com.unity3d): UnityAds. Plain replacement with the members the app calls: initialize
// takes effect at once; a load finishes on the main looper (ready, or no fill when stubs.ads.fill=false); show runs
// the start and finish callbacks of every added listener.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import standin.StandIn;

/** The SDK's entry points. */
public final class UnityAds {
    private static final List<IUnityAdsListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Set<String> READY = new CopyOnWriteArraySet<>();
    private static volatile boolean initialized;

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, boolean enablePerPlacementLoad) {
        // gameId, testMode and enablePerPlacementLoad are ignored here, unlike the SDK.
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isSupported() {
        // Always true here, unlike the SDK, which checks whether the device can run its ads.
        return true;
    }

    public static boolean isReady(String placementId) {
        return READY.contains(placementId);
    }

    public static void addListener(IUnityAdsListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        LISTENERS.remove(listener);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fills = StandIn.fills();
        StandIn.post(() -> {
            if (fills) {
                READY.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
                for (IUnityAdsListener l : LISTENERS) {
                    l.onUnityAdsReady(placementId);
                }
            } else {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
            }
        });
    }

    /** Shows the ready placement: start, then finish (completed); an error when it is not ready. */
    public static void show(Activity activity, String placementId) {
        boolean ready = READY.remove(placementId);
        StandIn.post(() -> {
            for (IUnityAdsListener l : LISTENERS) {
                if (ready) {
                    l.onUnityAdsStart(placementId);
                    l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    l.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement not ready");
                }
            }
        });
    }

    public enum FinishState {
        /**
         * Only COMPLETED here, so no show ends skipped or failed, as the SDK's FinishState can
         * report.
         */
        COMPLETED
    }

    public enum UnityAdsError {
        SHOW_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }
}
