/*
 * Stateless helpers that read the given context's current display metrics and configuration on
 * every call, so results follow rotation and that context's resources.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Converts between dp and pixels and reads the screen's size and orientation. */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest value: 10 dp at
        // density 2.75 gives 27.5 + 0.5, so 28 px. Negative inputs are not rounded the same way.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** {@link android.content.res.Configuration#ORIENTATION_PORTRAIT} or {@code ORIENTATION_LANDSCAPE}. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
