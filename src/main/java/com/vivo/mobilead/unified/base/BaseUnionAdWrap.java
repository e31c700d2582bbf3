/*
 * Each loadAd builds one AdLoadTask and hands it to TaskScheduler.execute. A failure reaches the
 * app's listener in one of two ways: the task's own onFailure, with the server's code and message,
 * or an exception thrown by call(), which is wrapped with code 402114 and the exception's text. A
 * successful load only logs how many ads came back; the ads themselves are not passed on here.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.request.AdLoadTask;
import com.vivo.mobilead.request.ResultListener;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;
import com.vivo.mobilead.util.Logger;
import com.vivo.mobilead.util.SdkConfig;
import com.vivo.mobilead.util.thread.TaskScheduler;

import java.util.List;

/**
 * Loads the ads of one ad position from the ad server (an ad list request) and tells the app's
 * listener when the load fails.
 */
public abstract class BaseUnionAdWrap {
    protected final AdParams adParams;
    protected final ProVivoNativeAdListener listener;

    public BaseUnionAdWrap(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd(AdLoadRequest request) {
        // Only the position id and the requested ad type come from the caller; the other arguments
        // are fixed values plus the SDK's version code.
        final AdLoadTask task = new AdLoadTask(adParams.getPositionId(), null, request.getAdType(), 0, 1, 0, 0, null,
                null, null, new ResultListener() {
                    @Override
                    public void onSuccess(List<AdModel> adModels) {
                        // A null list is logged as 0 ads.
                        Logger.info("BaseUnionAdWrap", "loaded " + (adModels == null ? 0 : adModels.size()));
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        listener.onAdFailed(new VivoAdError(errorCode, errorMessage));
                    }
                }, 0, -1, null, null, 0, SdkConfig.SDK_VERSION_CODE);
        TaskScheduler.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from call() are caught here, so they reach the app as an error
                    // instead of leaving the Runnable.
                    task.call();
                } catch (Exception e) {
                    listener.onAdFailed(new VivoAdError(402114, String.valueOf(e)));
                }
            }
        });
    }
}
