/*
 * Static helpers that check an ad model against a show limit, and inspect a view and its ViewGroup
 * ancestors for effective visibility, alpha as a percentage, screen bounds text and later-drawn
 * views overlapping it. The occlusion methods start at the view and move up one parent at a time.
 * At each level indexInParent finds the current view, and only children after it are compared,
 * using rectangles that toAbsoluteRect has made non-negative. Throughout, an alpha of exactly 0
 * counts as fully opaque, or 100. No state is shared, and every method reads the live view tree.
 */
package com.vivo.mobilead.util.view;

import static app.crypto.StringDecoder.decode;
import static app.crypto.StringDecryptor.decodeAndDecrypt;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewUtils {
    /**
     * Showing is allowed unless both arguments are non-null, showLimit is not -1, and an ad info
     * exists that is not limit-exempt and whose show count is at or above the limit. For example,
     * limit 3 with count 3 gives false, and count 2 gives true.
     */
    public static boolean isShowAllowed(AdModel adModel, AdConfig adConfig) {
        if (adModel != null && adConfig != null && adConfig.showLimit != -1) {
            AdInfo adInfo = adModel.getAdInfo();
            return adInfo == null || adInfo.isLimitExempt() || adInfo.getShowCount() < adConfig.showLimit;
        }
        return true;
    }

    /**
     * Starts with describeView, then adds each ancestor ViewGroup up to the root: a separator, its
     * simple class name, another string and its alpha percent. A null view or one that is not
     * VISIBLE (visibility 0) gives an empty string.
     */
    public static String getViewHierarchy(View view) {
        String hierarchy = "";
        if (view != null && view.getVisibility() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(describeView(view));
            View viewGroup = view;
            while (viewGroup.getParent() instanceof ViewGroup) {
                viewGroup = (ViewGroup) viewGroup.getParent();
                String separator = decode(new byte[]{82}, 105);
                // Alpha 0.5 gives 50, while alpha 0 is treated as 1 and gives 100.
                sb.append(separator).append(viewGroup.getClass().getSimpleName()).append(decodeAndDecrypt(new byte[]{}, 181)).append((int) (100.0f * (viewGroup.getAlpha() == 0.0f ? 1.0f : viewGroup.getAlpha())));
            }
            hierarchy = sb.toString();
        }
        return hierarchy;
    }

    /**
     * Gives the simple class name, a separator and the alpha percent, using the same rule that
     * alpha 0 counts as 100.
     */
    private static String describeView(View view) {
        if (view == null) {
            return "";
        }
        String separator = decodeAndDecrypt(new byte[]{}, 42);
        return view.getClass().getSimpleName() + separator + ((int) (100.0f * (view.getAlpha() == 0.0f ? 1.0f : view.getAlpha())));
    }

    /**
     * Returns -1 for a null or non-VISIBLE view. Otherwise it returns alpha times 100 truncated,
     * so 0.337 gives 33.
     */
    public static int getAlphaPercent(View view) {
        if (view == null || view.getVisibility() != 0) {
            return -1;
        }
        return (int) (100.0f * (view.getAlpha() == 0.0f ? 1.0f : view.getAlpha()));
    }

    /**
     * Returns -1 for a null view or if reading the tree throws. Unlike getAlphaPercent, it does
     * not check visibility.
     */
    public static int getAncestorAlphaPercent(View view) {
        if (view == null) {
            return -1;
        }
        try {
            float alpha = view.getAlpha() == 0.0f ? 1.0f : view.getAlpha();
            View viewGroup = view;
            // Walks up until an ancestor is more transparent; the result stays the view's own alpha.
            while (viewGroup.getParent() instanceof ViewGroup) {
                viewGroup = (ViewGroup) viewGroup.getParent();
                if (viewGroup.getAlpha() < alpha) {
                    break;
                }
            }
            return (int) (100.0f * alpha);
        } catch (Exception e) {
            return -1;
        }
    }

    // Collects the views drawn after the given view or its ancestors that overlap its visible area.
    public static JSONArray getOccludingViewsJson(View view) {
        // A null result means the view is null, not VISIBLE, or has no visible part on screen.
        // Here getGlobalVisibleRect is called only for its boolean result.
        if (view == null || view.getVisibility() != 0 || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }

        Rect absRect = new Rect();
        view.getGlobalVisibleRect(absRect);
        // Edges are made non-negative before the intersection tests, and the same is done to every
        // child rect so both sides are compared alike.
        toAbsoluteRect(absRect);

        JSONArray jsonArray = new JSONArray();
        View current = view;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) current.getParent();
            // A hidden ancestor makes the whole result null rather than a partial list.
            if (parent.getVisibility() != 0) {
                return null;
            }
            // Only children at a higher index are drawn after current, so only they can cover it.
            // If current is not found, the index equals the child count and the loop body never
            // runs.
            int index = indexInParent(current, parent);
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Rect childRect = new Rect();
                // A non-VISIBLE child can still pass the intersection test, but getViewBoundsJson
                // returns null for it, so it is not added.
                child.getGlobalVisibleRect(childRect);
                toAbsoluteRect(childRect);
                if (Rect.intersects(absRect, childRect)) {
                    JSONObject childJson = getViewBoundsJson(child);
                    if (childJson != null) {
                        jsonArray.put(childJson);
                    }
                }
            }
            // Moving up to the parent repeats the scan at each level, so later siblings of every
            // ancestor up to the root are checked.
            current = parent;
        }
        return jsonArray;
    }

    /**
     * Maps the view's simple class name to its screen bounds, written as left, top, right and
     * bottom joined by separators. Returns null for a null or hidden view, or if building the JSON
     * throws.
     */
    private static JSONObject getViewBoundsJson(View view) {
        if (view == null || view.getVisibility() != 0) {
            return null;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        // Right and bottom add the view's size to its on-screen top-left corner: left 10 with
        // width 200 gives right 210.
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        String bounds = left + decode(new byte[]{23}, 59) + top + decode(new byte[]{86}, 122) + right + decode(new byte[]{71}, 107) + bottom;
        try {
            JSONObject obj = new JSONObject();
            obj.put(view.getClass().getSimpleName(), bounds);
            return obj;
        } catch (Exception e) {
            return null;
        }
    }

    /** The view's left, top, right and bottom on the screen. */
    public static int[] getLocation(View view) {
        // There is no null check, so the caller must pass a non-null view.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new int[]{loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight()};
    }

    /**
     * Formats the screen bounds with its own separators and no class name. Returns empty for a
     * null or non-VISIBLE view.
     */
    public static String getViewBoundsString(View view) {
        if (view == null || view.getVisibility() != 0) {
            return "";
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        String sp1 = decode(new byte[]{48}, 28);
        String sp2 = decode(new byte[]{64}, 108);
        String sp3 = decodeAndDecrypt(new byte[]{}, 147);
        return left + sp1 + top + sp2 + (left + view.getWidth()) + sp3 + (top + view.getHeight());
    }

    /**
     * Joins the non-empty entries from collectOccludingViews. Hidden children describe as empty
     * strings and so leave no extra separators. Returns empty when the view or an ancestor fails
     * the visibility checks.
     */
    public static String getOccludingViewsString(View view) {
        List<String> occludingViews = collectOccludingViews(view);
        if (occludingViews == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int count = 0;
        for (String s : occludingViews) {
            if (!TextUtils.isEmpty(s)) {
                // count holds the number of entries already written, so a separator goes only
                // between entries and never before the first.
                if (count > 0) {
                    sb.append(decode(new byte[]{87}, 108));
                }
                sb.append(s);
                count++;
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same ancestor walk as getOccludingViewsJson, but each overlapping child becomes a
     * string with its class name and bounds, and a hidden child adds an empty string.
     */
    private static List<String> collectOccludingViews(View view) {
        if (view == null || view.getVisibility() != 0 || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }

        Rect absRect = new Rect();
        view.getGlobalVisibleRect(absRect);
        toAbsoluteRect(absRect);

        ArrayList<String> list = new ArrayList<>();
        View current = view;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) current.getParent();
            if (parent.getVisibility() != 0) {
                return null;
            }
            int index = indexInParent(current, parent);
            for (int i = index + 1; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Rect childRect = new Rect();
                child.getGlobalVisibleRect(childRect);
                toAbsoluteRect(childRect);
                if (Rect.intersects(absRect, childRect)) {
                    list.add(describeViewBounds(child));
                }
            }
            current = parent;
        }
        return list;
    }

    /**
     * Gives the simple class name followed by left, top, right and bottom, each preceded by its
     * own separator.
     */
    private static String describeViewBounds(View view) {
        if (view == null || view.getVisibility() != 0) {
            return "";
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int left = loc[0];
        int top = loc[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        String sp1 = decode(new byte[]{109}, 87);
        String sp2 = decode(new byte[]{55}, 27);
        String sp3 = decode(new byte[]{123}, 87);
        String sp4 = decode(new byte[]{-99}, 177);
        return view.getClass().getSimpleName() + sp1 + left + sp2 + top + sp3 + right + sp4 + bottom;
    }

    /**
     * Returns GONE (8) for null and the view's own visibility if it is not VISIBLE. Otherwise it
     * returns the visibility of the nearest non-VISIBLE ancestor, or VISIBLE (0). For example, a
     * VISIBLE view under an INVISIBLE parent gives INVISIBLE.
     */
    public static int getEffectiveVisibility(View view) {
        if (view == null) {
            return 8;
        }
        int visibility = view.getVisibility();
        View viewGroup = view;
        if (visibility != 0) {
            return view.getVisibility();
        }
        while (viewGroup.getParent() instanceof ViewGroup) {
            viewGroup = (ViewGroup) viewGroup.getParent();
            if (viewGroup.getVisibility() != 0) {
                return viewGroup.getVisibility();
            }
        }
        return 0;
    }

    /**
     * True only when the view and every ancestor ViewGroup are VISIBLE. Alpha, size and position
     * on screen are not considered.
     */
    public static boolean isFullyVisible(View view) {
        if (view == null || view.getVisibility() != 0) {
            return false;
        }
        while (view.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent.getVisibility() != 0) {
                return false;
            }
            view = parent;
        }
        return true;
    }

    // Replaces every edge coordinate with its absolute value.
    private static void toAbsoluteRect(Rect rect) {
        if (rect == null) {
            return;
        }
        // For example, a rect with left -20 and right 100 becomes left 20 and right 100.
        rect.set(Math.abs(rect.left), Math.abs(rect.top), Math.abs(rect.right), Math.abs(rect.bottom));
    }

    // Returns the child index of the view, or the child count when it is not found.
    private static int indexInParent(View view, ViewGroup viewGroup) {
        int index = 0;
        // Views are compared by identity, not by equals.
        while (index < viewGroup.getChildCount() && viewGroup.getChildAt(index) != view) {
            index++;
        }
        return index;
    }
}
