package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;

/** What an ad card shows: title, description and image, and whether a click downloads an app. */
public final class AdUtils {
    private AdUtils() {
    }

    /** The app's name for an app ad, else the brand. */
    public static String getTitle(AdModel model) {
        if (AdTypeUtils.isAppAd(model) && !TextUtils.isEmpty(model.getAppInfo().getAppName())) {
            return model.getAppInfo().getAppName();
        }
        return model.getBrandName();
    }

    public static String getDescription(AdModel model) {
        return model.getDescription();
    }

    /** The first picture of the ad's material, else its icon. */
    public static String getImageUrl(AdModel model) {
        if (model.getMaterial() != null && !model.getMaterial().getImages().isEmpty()) {
            return model.getMaterial().getImages().get(0);
        }
        return model.getIconUrl();
    }

    public static boolean isDownloadAd(AdModel model) {
        return model != null && model.getInteractType() == 2 && model.getAppInfo() != null;
    }
}
