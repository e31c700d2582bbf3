package com.vivo.ic;

import android.content.Context;

/**
 * Holds the application context that the library was started with.
 */
public class BaseLib {
    private static Context sContext;

    public static void init(Context context, String name) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
