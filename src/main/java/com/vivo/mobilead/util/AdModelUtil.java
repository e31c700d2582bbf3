package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Parts of an ad that the ad card draws. */
public final class AdModelUtil {
    private AdModelUtil() {
    }

    public static String getIconUrl(AdModel model) {
        return model == null ? null : model.getIconUrl();
    }

    /** The colour of the ad's button, or "" for the default gradient. */
    public static String getButtonColor(AdModel model) {
        return model == null ? "" : model.getButtonColor();
    }
}
