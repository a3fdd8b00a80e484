// Stand-in for the Google Mobile Ads SDK (AdMob): MediaView, the view of a native ad's media. Plain replacement with
// the members the app calls; blank, usable in an inflated layout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

/** A blank media view. */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaContent(MediaContent mediaContent) {
        // The content is only stored and nothing is drawn, where the SDK's view shows the media.
        this.mediaContent = mediaContent;
    }
}
