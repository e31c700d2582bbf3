package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.BackUrlInfo;

/** Installed apps, style flags, and opening an ad's landing page. */
public final class PackageUtil {
    private PackageUtil() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Bit {@code index} (from 0) of {@code flags}: 1 or 0. */
    public static int getFlag(int flags, int index) {
        return (flags >> index) & 1;
    }

    /**
     * Opens the ad's landing page in a browser. The remaining arguments describe the click (scene,
     * source, why and when the page was opened) for the click report; returns whether a page opened.
     */
    public static boolean openLandingPage(Context context, AdModel model, boolean deepLink, boolean fromEndPage,
                                          BackUrlInfo backUrlInfo, String sourceAppend, int clickArea, int scene,
                                          int adSource, boolean closeAfter, String reason, int playPosition,
                                          boolean handled, int showType) {
        if (context == null || model == null || TextUtils.isEmpty(model.getLandingUrl())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getLandingUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.warn("PackageUtil", String.valueOf(e));
            return false;
        }
    }
}
