// Local stand-in for the Google Mobile Ads SDK native ad media view: an empty frame (the stand-in's
// native ads have no images or video).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
