package com.vivo.mobilead.util;

import android.graphics.Color;

/** Reads colours written as "#RRGGBB" or "#AARRGGBB"; an unreadable one is transparent. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }
}
