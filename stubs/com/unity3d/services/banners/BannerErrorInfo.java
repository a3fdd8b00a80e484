// Stand-in for the Unity Ads SDK (com.unity3d): BannerErrorInfo. Plain replacement with the members the app calls.
package com.unity3d.services.banners;

/** Why a banner failed (the stand-in fails with "No fill"). */
public class BannerErrorInfo {
    /**
     * No error code here, unlike the SDK's BannerErrorInfo.
     */
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
