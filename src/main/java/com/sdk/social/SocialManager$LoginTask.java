/*
 * Pairs an int key with a ResultCallback, both final and assigned once in the constructor. Its
 * work runs in native code, and the SocialManager argument is discarded.
 */
package com.sdk.social;

import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$LoginTask implements Runnable {
    public final int key ;
    public final ResultCallback callback ;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(328);
    }

    public SocialManager$LoginTask(SocialManager manager, int key, ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public native void run();
}
