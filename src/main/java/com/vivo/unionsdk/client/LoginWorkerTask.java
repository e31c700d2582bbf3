package com.vivo.unionsdk.client;

import android.app.Activity;

import com.vivo.unionsdk.login.AccountCookieManager;

/** Web login, first step (worker thread): put the stored account cookies back into the web view's store. */
public class LoginWorkerTask implements Runnable {
    public final Activity activity;

    public LoginWorkerTask(UnionSdkImpl client, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AccountCookieManager.getInstance(activity).syncCookies(new LoginActivityTask(this));
    }
}
