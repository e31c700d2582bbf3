/*
 * Carries two final int values set in the constructor and does its work in native code.
 * PrimaryCallback and SecondaryCallback each hold a reference back to an instance.
 */
package com.sdk.social;

import android.support.util._7HytEYV;

public class SocialManager$UpdateTask implements Runnable {
    public final int key;
    public final int value;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(774);
    }

    public SocialManager$UpdateTask(SocialManager manager, int key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public native void run();
}
