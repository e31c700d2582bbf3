package com.tz.hcdgdz.vivo;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ad.sdk.core.app.AppContextHolder;
import ad.sdk.core.util.ActivityStateTracker;
import app.sdk.engine.SdkManager;
import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.download.DownloadUtils;
import com.vivo.mobilead.manager.AdSdkManager;
import com.vivo.mobilead.receiver.RetryReceiver;

/** The app's start code: hands the Application to {@link SdkManager} and the ad SDK. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getSharedInstance().attach(this);
        AppContextHolder.init(this);
        // the media id and app parameters are not known here
        AdSdkManager.getInstance().init(this, null, null);
        DownloadUtils.init2(this);
        registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        ActivityTracker.getInstance().register(this);
        ResourceCache.getInstance().initCaches(this);
        // registered here: from Android 7 a manifest receiver gets no CONNECTIVITY_CHANGE
        registerReceiver(new RetryReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
