package com.vivo.mobilead.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.mobilead.prefs.PrefsHolder;

import java.util.Collections;

/**
 * Ad positions whose ads the app draws itself ("custom"), as the SDK's settings list them; the
 * others get the SDK's standard views.
 */
public final class PositionIdUtil {
    static final String CUSTOM_POSITIONS = "custom_positions";

    private PositionIdUtil() {
    }

    public static boolean isCustomPosition(String positionId) {
        SharedPreferences prefs = PrefsHolder.getInstance().getPreferences();
        return !TextUtils.isEmpty(positionId) && prefs != null
                && prefs.getStringSet(CUSTOM_POSITIONS, Collections.<String>emptySet()).contains(positionId);
    }
}
