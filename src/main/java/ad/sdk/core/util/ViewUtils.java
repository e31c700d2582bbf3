/*
 * Answers visibility and position questions about a View by passing the arguments, plus a fixed
 * id, to gdtadv, then casting what comes back to a boolean, float, or Pair of Boolean and Integer.
 */
package ad.sdk.core.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

/**
 * {@link View}相关的工具.
 * <p>
 * 各方法均交由 {@link gdtadv} 计算.
 * </p>
 */
public class ViewUtils {

    /**
     * Ids 420, 419 and 418 select the three boolean checks; maxOverlay and visibilityCare are
     * passed through unchanged.
     */
    public static boolean isVisibleInWindow(final Context context, final View view, final int maxOverlay, final boolean visibilityCare) {
        return (boolean) gdtadv.getZresult(420, 1, context, view, maxOverlay, visibilityCare);
    }

    public static boolean isFullyVisible(final Context context, final View view, final int maxOverlay, final boolean visibilityCare) {
        return (boolean) gdtadv.getZresult(419, 1, context, view, maxOverlay, visibilityCare);
    }

    public static Pair<Boolean, Integer> getViewLocation(final View view, final int x, final int y) {
        // The Pair cast is unchecked, so a wrong element type shows up only where the caller reads
        // first or second.
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(416, 1, view, x, y);
    }

    public static boolean isViewOnScreen(final Context context, final View view, final int maxOverlay) {
        return (boolean) gdtadv.getZresult(418, 1, context, view, maxOverlay);
    }

    public static Pair<Boolean, Integer> getViewPosition(final View normalView, final int needOverlayPixel) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(415, 1, normalView, needOverlayPixel);
    }

    public static float getViewAlpha(final View view) {
        return (float) gdtadv.getFresult(412, 1, view);
    }
}
