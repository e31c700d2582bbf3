/*
 * Holds two final strings and a ResultCallback, each assigned once by the constructor in argument
 * order, and does its work in native code. The SocialManager argument is not retained in Java.
 */
package com.sdk.social;

import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$OpenWxCustomerTask implements Runnable {
    /**
     * Both strings are final, so their values cannot change after construction.
     */
    public final String key, value;
    public final ResultCallback callback;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(765);
    }

    public SocialManager$OpenWxCustomerTask(SocialManager manager, String key, String value, ResultCallback callback) {
        this.key = key;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public native void run();
}
