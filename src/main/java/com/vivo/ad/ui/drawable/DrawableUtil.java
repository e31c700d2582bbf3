/*
 * Builds rounded GradientDrawable backgrounds, either one solid color or a two-color gradient
 * running left to right. The corner radius is taken in dp and converted to pixels with
 * DensityUtils.
 */
package com.vivo.ad.ui.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 圆角纯色与渐变背景，圆角以 dp 计
 */
public final class DrawableUtil {
    private DrawableUtil() {
    }

    /**
     * Same result as roundDrawable, which it calls with the same arguments.
     */
    public static Drawable cornerDrawable(Context context, float radiusDp, String color) {
        return roundDrawable(context, radiusDp, color);
    }

    public static Drawable roundDrawable(Context context, float radiusDp, String color) {
        // Each call makes a new drawable, so a caller may change it without affecting other views.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        drawable.setColor(ColorUtils.parse(color));
        return drawable;
    }

    public static Drawable gradientDrawable(Context context, float radiusDp, String startColor, String endColor) {
        // The start color is drawn at the left edge and the end color at the right.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{ColorUtils.parse(startColor), ColorUtils.parse(endColor)});
        drawable.setCornerRadius(DensityUtils.dip2px(context, radiusDp));
        return drawable;
    }
}
