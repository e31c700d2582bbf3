package com.qq.e.comm.util;

import android.util.Log;

/** Stand-in for the GDT ad SDK's logger: writes to the platform log. */
public class GDTLogger {
    public static final String TAG = "gdt_ad_mob";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
