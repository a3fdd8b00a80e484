/*
 * Receives the events of the AppLovin MREC that the shared AdController holds in applovinMrecView.
 * On load it tells the controller's listener the ad is ready, then adds the view to the container.
 * On a load or display failure it reports native code 2. A load failure first destroys the view
 * and clears the controller's field. The other callbacks do nothing.
 */
package app.ads.core.consent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import app.attorney.attorney.consent.AdController;

/**
 * Listener of the start screen's AppLovin MREC (applovinMrecView), the third step of its native
 * chain. A failure reports native code 2, which shows the promo image.
 */
public class AppLovinBannerListener implements MaxAdViewAdListener {
    public final AdController controller;

    public AppLovinBannerListener(AdController controller) {
        this.controller = controller;
    }

    /** The container is cleared through onAdReady before the MREC is added. */
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // onAdReady runs before addView, so whatever the listener does to the container happens
        // before the MREC is added.
        if (controller.listener != null) controller.listener.onAdReady();
        // Both the container reference and the view may be gone (null); in either case nothing is
        // added.
        if (controller.containerRef.get() != null && controller.applovinMrecView != null) {
            controller.containerRef.get().addView(controller.applovinMrecView);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {}

    @Override
    public void onAdCollapsed(MaxAd maxAd) {}

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A display failure reports the same code as a load failure but keeps the view.
        if (controller.listener != null) controller.listener.onNativeFailed(2);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {}

    @Override
    public void onAdExpanded(MaxAd maxAd) {}

    @Override
    public void onAdHidden(MaxAd maxAd) {}

    /** A load failure destroys and clears the MREC view before reporting. */
    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        MaxAdView view = controller.applovinMrecView;
        if (view != null) {
            // Destroyed and cleared, so later code sees no MREC and cannot add a dead view.
            view.destroy();
            controller.applovinMrecView = null;
        }
        if (controller.listener != null) controller.listener.onNativeFailed(2);
    }
}
