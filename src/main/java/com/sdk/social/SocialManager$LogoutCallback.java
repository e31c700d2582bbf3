/*
 * Handles a CallbackResult in native code and keeps a final reference to the LogoutTask it was
 * built from. That task's int key therefore stays reachable for as long as this callback lives.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$LogoutCallback implements ResultCallback {
    public final SocialManager$LogoutTask task ;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(470);
    }

    public SocialManager$LogoutCallback(SocialManager$LogoutTask task) {
        this.task = task;
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
