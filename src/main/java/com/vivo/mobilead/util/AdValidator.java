package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

/** Checks on an ad before it is shown. */
public final class AdValidator {
    private AdValidator() {
    }

    public static boolean hasAppInfo(AdModel model) {
        return model != null && model.getAppInfo() != null;
    }
}
