package com.vivo.mobilead.util;

import android.content.Context;
import android.content.res.Configuration;

import com.vivo.mobilead.manager.AdSdkManager;

/** The display style that an ad request of a kind asks for: the screen's orientation and night mode. */
public final class StyleParamProvider {
    private static final StyleParamProvider INSTANCE = new StyleParamProvider();

    public static StyleParamProvider getInstance() {
        return INSTANCE;
    }

    /** "adStyle,orientation,night" with orientation 1 portrait / 2 landscape and night 1 / 0. */
    public String getParam(int adStyle) {
        Context context = AdSdkManager.getInstance().getContext();
        Configuration config = context == null ? null : context.getResources().getConfiguration();
        int orientation = config == null ? 0 : config.orientation;
        int night = config != null && (config.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        return adStyle + "," + orientation + "," + night;
    }
}
