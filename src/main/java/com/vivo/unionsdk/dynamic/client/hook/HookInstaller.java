package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Prepares the client's runtime hooks; with nothing to hook in the built-in client it runs the start task on the UI thread. */
public class HookInstaller {
    public static void install(Context context, String hookConfig, SafetyTask onInstalled) {
        ThreadUtils.runOnUiThread(onInstalled);
    }
}
