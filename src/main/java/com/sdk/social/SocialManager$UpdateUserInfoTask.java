/*
 * Carries two final ints, key and value, set once by the constructor, and does its work in native
 * code. The SocialManager argument is not stored.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

public class SocialManager$UpdateUserInfoTask implements Runnable {
    public final int key, value;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(751);
    }

    public SocialManager$UpdateUserInfoTask(SocialManager manager, int key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public native void run();
}
