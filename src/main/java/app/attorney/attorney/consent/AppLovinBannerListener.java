/*
 * Forwards AppLovin MAX banner events to the shared AdController: a load adds the stored banner
 * view to the container, and either failure reports code 4.
 */
package app.attorney.attorney.consent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class AppLovinBannerListener implements MaxAdViewAdListener {
    public final AdController owner;
    
    
    public AppLovinBannerListener(AdController adController) { this.owner = adController; }
    
    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // The listener hears readiness before the view is added, and still hears it when the
        // container is gone.
        if (owner.listener != null) owner.listener.onAdReady();
        if (owner.containerRef.get() != null) {
            owner.containerRef.get().addView(owner.applovinBanner);
        }
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {}

    @Override
    public void onAdCollapsed(MaxAd maxAd) {}

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        if (owner.listener != null) owner.listener.onBannerFailed(4);
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {}

    @Override
    public void onAdExpanded(MaxAd maxAd) {}

    @Override
    public void onAdHidden(MaxAd maxAd) {}

    /**
     * Destroying and nulling applovinBanner leaves the controller without a banner, then failure
     * is reported with code 4. The other listeners use codes 0, 2 and 3.
     */
    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        // remove AppLovin banner
        MaxAdView view = owner.applovinBanner;
        if (view != null) {
            view.destroy();
            owner.applovinBanner = null;
        }
        if (owner.listener != null) owner.listener.onBannerFailed(4);
    }
}
