package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.manager.AutoDownloadManager;

/** What a click on an ad may do. */
public final class ClickUtil {
    private ClickUtil() {
    }

    /** An ad is clickable when a click has somewhere to go: an app or a landing page. */
    public static boolean isClickable(AdModel model) {
        return model != null && (model.getAppInfo() != null || !TextUtils.isEmpty(model.getLandingUrl()));
    }

    /** A download ad starts its download without asking while automatic downloads are on. */
    public static boolean canAutoDownload(AdModel model) {
        return AdUtils.isDownloadAd(model) && AutoDownloadManager.getInstance().isAutoDownloadEnabled();
    }

    /** A click on the download button of a download ad starts the download. */
    public static boolean canAutoDownloadOnClick(AdModel model) {
        return AdUtils.isDownloadAd(model);
    }
}
