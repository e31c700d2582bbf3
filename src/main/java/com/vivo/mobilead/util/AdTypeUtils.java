package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;

/** Kinds of ads. */
public final class AdTypeUtils {
    private AdTypeUtils() {
    }

    /** An ad that promotes an app (it names the app's package). */
    public static boolean isAppAd(AdModel model) {
        return model != null && model.getAppInfo() != null && !TextUtils.isEmpty(model.getAppInfo().getPackageName());
    }
}
