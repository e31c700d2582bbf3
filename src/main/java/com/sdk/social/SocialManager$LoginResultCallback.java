/*
 * Handles a CallbackResult in native onResult. It is built from a LoginResultTask, which it does
 * not store in any field.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$LoginResultCallback implements ResultCallback {
    static {
        // native setup for this class
        _7HytEYV.classes2Init0(944);
    }

    public SocialManager$LoginResultCallback(SocialManager$LoginResultTask task) {
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
