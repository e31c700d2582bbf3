/*
 * Holds a HashMap passed at construction and does its work in native code. The map reference is
 * shared with the caller, not copied.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class SocialManager$UserInfoTask implements Runnable {
    public final HashMap map ;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(513);
    }

    public SocialManager$UserInfoTask(SocialManager manager, HashMap map) {
        this.map = map;
    }

    @Override
    public native void run();
}
