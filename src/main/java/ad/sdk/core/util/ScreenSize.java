/*
 * Converts dp to pixels and reads the screen's pixel width and height, each from the context's
 * current display metrics.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenSize {

    public static int dpToPx(Context context, int dp) {
        // Rounds to nearest: 10 dp at density 1.5 gives 15 px, and 3 dp gives 4.5, which becomes
        // 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
