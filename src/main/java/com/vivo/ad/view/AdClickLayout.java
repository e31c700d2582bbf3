package com.vivo.ad.view;

import android.content.Context;

/** The clickable row that the click-tracking layouts build on. */
public class AdClickLayout extends AdWidgetLayout {
    public AdClickLayout(Context context) {
        super(context);
    }
}
