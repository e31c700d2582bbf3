package com.vivo.mobilead.manager;

import android.content.Context;

/**
 * The ad SDK's state: the app's context, media id and app parameters, set by {@link #init} when the
 * app starts the SDK, and how many ads were created and loaded.
 */
public class AdSdkManager {
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private volatile Context context;
    private String mediaId;
    private String appParam;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String mediaId, String appParam) {
        this.mediaId = mediaId;
        this.appParam = appParam;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public boolean isReady() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getAppParam() {
        return appParam;
    }

    public void recordAdInit() {
    }

    public void markAdLoad(int adType) {
    }
}
