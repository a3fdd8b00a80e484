// Stand-in for the Facebook Audience Network SDK (com.facebook.ads): AdSize. Plain replacement with the members the app calls.
package com.facebook.ads;

/** A banner size in dp; width -1 fills the parent. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
