package ad.sdk.core.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class RoundedDrawableFactory {

    /** A filled rectangle with round corners of the given radius, color and alpha (0-255). */
    public static Drawable createRoundedDrawable(int radius, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
