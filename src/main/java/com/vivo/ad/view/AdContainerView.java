package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain frame that holds a part of an ad. */
public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
