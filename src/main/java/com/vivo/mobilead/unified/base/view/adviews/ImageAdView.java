package com.vivo.mobilead.unified.base.view.adviews;

import android.content.Context;

/** An ad's icon or logo image with rounded corners: the click-tracking image view. */
public class ImageAdView extends ClickTrackingAdView {
    public ImageAdView(Context context, int cornerRadius) {
        super(context, cornerRadius);
    }
}
