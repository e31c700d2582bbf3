package com.tz.hcdgdz.vivo;

import android.app.Application;

import ad.sdk.core.app.AppContextHolder;
import ad.sdk.core.util.ActivityStateTracker;
import app.sdk.engine.SdkManager;
import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.cache2.ResourceCache;

/** The app's start code: hands the Application to {@link SdkManager} and the ad SDK. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getSharedInstance().attach(this);
        AppContextHolder.init(this);
        registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        ActivityTracker.getInstance().register(this);
        ResourceCache.getInstance().initCaches(this);
    }
}
