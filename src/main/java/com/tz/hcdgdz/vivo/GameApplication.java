package com.tz.hcdgdz.vivo;

import android.app.Application;

import app.sdk.engine.SdkManager;

/** The app's start code: hands the Application to {@link SdkManager}. */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getSharedInstance().attach(this);
    }
}
