/*
 * Handles a CallbackResult in native code and keeps a final reference to one UpdateTask.
 * SecondaryCallback has the same field and constructor shape, so the two differ only in their
 * native onResult bodies.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$UpdateTask$PrimaryCallback implements ResultCallback {

    public final SocialManager$UpdateTask updateTask;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(794);
    }

    public SocialManager$UpdateTask$PrimaryCallback(SocialManager$UpdateTask updateTask) {
        this.updateTask = updateTask;
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
