/*
 * Reads the pixel width and height from the context's display metrics and wraps them in a
 * ScreenSize, through one shared instance.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.DisplayMetrics;

import com.vivo.ad.model.ScreenSize;

/** The screen's size in pixels, for ad requests. */
public class ScreenSizeManager {
    private static final ScreenSizeManager INSTANCE = new ScreenSizeManager();

    public static ScreenSizeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is cached: each call reads the metrics again.
     */
    public ScreenSize getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ScreenSize(metrics.widthPixels, metrics.heightPixels);
    }
}
