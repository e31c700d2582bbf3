package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkClientManager;

/** The channel SDK's entry: the game starts the SDK here; every later call goes through the client it loads. */
public class VivoUnionSDK {
    public static void initSdk(Context context, String appId, VivoConfigInfo configInfo) {
        SdkClientManager.getInstance().init(context, appId, configInfo);
    }
}
