/*
 * Handles a CallbackResult in native code and holds a final reference to the UpdateUserInfoTask it
 * was made for. That task's two int values therefore stay reachable from this callback.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$UpdateUserInfoCallback implements ResultCallback {
    public final SocialManager$UpdateUserInfoTask task;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(779);
    }

    public SocialManager$UpdateUserInfoCallback(SocialManager$UpdateUserInfoTask task) {
        this.task = task;
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
