package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Carries out a click on an ad: the caller's callback may take the action over; else an installed
 * app of the ad is opened, or the ad's landing page. Each click gets an id for its report.
 */
public final class ActionLauncher {
    private static final AtomicInteger CLICK_IDS = new AtomicInteger();

    /** Lets the view that was clicked handle the action itself, and hears when it is done. */
    public interface Callback {
        boolean handleAction(AdModel model);

        void onActionComplete(AdModel model);
    }

    private ActionLauncher() {
    }

    public static int launchWithCallback(Context context, AdModel model, AdConfig config, Callback callback) {
        int clickId = CLICK_IDS.incrementAndGet();
        if (model == null || context == null) {
            return clickId;
        }
        if (callback == null || !callback.handleAction(model)) {
            if (AdTypeUtils.isAppAd(model) && PackageUtil.isInstalled(context, model.getAppInfo().getPackageName())) {
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(model.getAppInfo().getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launch);
                }
            } else {
                PackageUtil.openLandingPage(context, model, false, false, config == null ? null : config.backUrlInfo,
                        config == null ? null : config.sourceAppend, -1, config == null ? 0 : config.sceneType,
                        config == null ? 0 : config.adSource, false, "", -1, false, 0);
            }
        }
        if (callback != null) {
            callback.onActionComplete(model);
        }
        return clickId;
    }
}
