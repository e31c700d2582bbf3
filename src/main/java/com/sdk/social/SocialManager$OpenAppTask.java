/*
 * Holds one final int key, fixed at construction, and does its work in native code. The
 * SocialManager argument is not stored.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

public class SocialManager$OpenAppTask implements Runnable {
    public final int key ;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(902);
    }

    public SocialManager$OpenAppTask(SocialManager manager, int key) {
        this.key = key;
    }

    @Override
    public native void run() ;
}
