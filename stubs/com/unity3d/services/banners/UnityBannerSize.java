// Stand-in for the Unity Ads SDK (com.unity3d): UnityBannerSize. Plain replacement with the members the app calls.
package com.unity3d.services.banners;

/** A banner size in dp. */
public class UnityBannerSize {
    final int width;
    final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
