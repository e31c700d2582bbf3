package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** An ad's display style as the server set it. */
public final class AdStyleUtil {
    private AdStyleUtil() {
    }

    public static int getStyle(AdModel model) {
        return model == null ? 0 : model.getAdStyle();
    }
}
