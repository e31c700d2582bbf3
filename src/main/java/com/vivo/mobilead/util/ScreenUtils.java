package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.vivo.mobilead.manager.AdSdkManager;

/** The screen and app facts that ad requests carry: orientation, screen size and density, package name. */
public final class ScreenUtils {
    private static long timestamp;

    private ScreenUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** The app's package name, or "" before the SDK has a context. */
    public static String getPackageName() {
        Context context = AdSdkManager.getInstance().getContext();
        return context == null ? "" : context.getPackageName();
    }

    /** Width, height and density of the screen, as "width*height*density". */
    public static String getScreenInfo() {
        Context context = AdSdkManager.getInstance().getContext();
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        timestamp = System.currentTimeMillis();
        return metrics.widthPixels + "*" + metrics.heightPixels + "*" + metrics.density;
    }

    /** When the screen facts were last read for a request (0 before the first). */
    public static long getTimestamp() {
        return timestamp;
    }
}
