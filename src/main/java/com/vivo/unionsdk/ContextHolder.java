package com.vivo.unionsdk;

import android.content.Context;

/** The app's context, kept once the SDK starts. */
public class ContextHolder {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
