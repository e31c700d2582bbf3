package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.mobilead.listener.ClickStatusCallback;
import com.vivo.mobilead.model.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** Times for requests and clicks, and the facts about a clicked view that the click report carries. */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Would note when an ad of the given style was last requested; nothing reads it, so it keeps nothing. */
    public static void mark(int adStyle) {
    }

    public static boolean isAscii(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 127) {
                return false;
            }
        }
        return true;
    }

    /** Puts the time of the touch that made the click into the click's config (now, if the view keeps none). */
    public static void setClickTime(View view, AdConfig config) {
        if (config == null) {
            return;
        }
        long time = 0;
        if (view instanceof ClickStatusCallback) {
            time = ((ClickStatusCallback) view).getTouchTime();
        }
        config.setClickTime(time > 0 ? time : getCurrentTime());
    }

    /** Position, size, alpha and visibility of a view, as the click report wants them. */
    public static JSONObject getCompntInfo(View view) {
        JSONObject info = new JSONObject();
        if (view == null) {
            return info;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        try {
            info.put("x", location[0]);
            info.put("y", location[1]);
            info.put("width", view.getWidth());
            info.put("height", view.getHeight());
            info.put("alpha", view.getAlpha());
            info.put("visible", view.isShown());
        } catch (JSONException e) {
            Logger.error("TimeUtil", String.valueOf(e));
        }
        return info;
    }
}
