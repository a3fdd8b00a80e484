// Stand-in for the StartApp (Start.io) SDK (com.startapp.sdk): BannerListener. Plain replacement with the members the app calls.
package com.startapp.sdk.ads.banner;

import android.view.View;

/** Banner events; the view is the banner. */
public interface BannerListener {
    void onReceiveAd(View banner);

    void onFailedToReceiveAd(View banner);

    void onImpression(View banner);

    void onClick(View banner);
}
