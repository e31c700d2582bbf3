/*
 * Holds one final int key set by the constructor and does its work in native code. The
 * SocialManager argument goes unused in Java.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

public class SocialManager$LogoutTask implements Runnable {
    public final int key ;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(467);
    }

    public SocialManager$LogoutTask(SocialManager manager, int key) {
        this.key = key;
    }

    @Override
    public native void run();
}
