package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkClientManager;

/** The app types of the apps that this SDK serves; a game other than the host gets the type it started with. */
public class CommandServer {
    private static CommandServer instance;

    public static synchronized CommandServer getInstance(Context context) {
        if (instance == null) {
            instance = new CommandServer();
        }
        return instance;
    }

    public int getAppType(String packageName) {
        return SdkClientManager.getAppType(SdkClientManager.getInstance());
    }
}
