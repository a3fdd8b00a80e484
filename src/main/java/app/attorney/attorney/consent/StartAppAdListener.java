/*
 * Passes only StartApp ad-load failures on to the controller's listener, as interstitial failure
 * code 4; a received ad does nothing, and a null listener drops the failure.
 */
package app.attorney.attorney.consent;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAdListener implements AdEventListener {
    public final AdController controller;

    public StartAppAdListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {

        if (controller.listener != null) {
            controller.listener.onInterstitialFailed(4);
        }

    }
}
