package com.vivo.ic;

import android.content.Context;

/**
 * Holds the application context and the name that the library was started with.
 */
public class BaseLib {
    private static Context sContext;
    private static String sName;

    public static void init(Context context, String name) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sName = name;
    }

    public static Context getContext() {
        return sContext;
    }
}
