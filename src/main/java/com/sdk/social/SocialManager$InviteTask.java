/*
 * Holds a HashMap and a ResultCallback, both final and set once by the constructor, and does its
 * work in native code. The SocialManager argument is not kept.
 */
package com.sdk.social;

import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class SocialManager$InviteTask implements Runnable {
    public final ResultCallback callback;
    public final HashMap map;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(677);
    }

    public SocialManager$InviteTask(SocialManager manager, HashMap map, ResultCallback callback) {
        // The map is stored by reference, not copied, so later caller edits are seen by run.
        this.map = map;
        this.callback = callback;
    }

    @Override
    public native void run();
}
