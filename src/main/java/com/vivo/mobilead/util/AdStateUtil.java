package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;

/** Which action an ad's button offers: 1 open the page, 2 download the app, 3 open the installed app. */
public final class AdStateUtil {
    private AdStateUtil() {
    }

    public static int getState(Context context, AdModel model) {
        if (!AdTypeUtils.isAppAd(model)) {
            return 1;
        }
        return PackageUtil.isInstalled(context, model.getAppInfo().getPackageName()) ? 3 : 2;
    }

    /** Whether the server gave its own text for the button. */
    public static boolean useCustomText(AdInfo info) {
        return info != null && !TextUtils.isEmpty(info.getCustomText());
    }
}
