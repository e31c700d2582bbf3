/*
 * Receives a CallbackResult through onResult, which runs in native code. The constructor takes a
 * SocialManager but keeps no reference to it in Java.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$AgentCallback implements ResultCallback {

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(346);
    }

    public SocialManager$AgentCallback(SocialManager manager) {
    }

    @Override
    public native void onResult(CallbackResult data);
}
