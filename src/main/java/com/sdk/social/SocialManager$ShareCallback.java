/*
 * Handles a CallbackResult in native onResult. It is created from a ShareTask but keeps no field
 * pointing back to that task.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$ShareCallback implements ResultCallback {
    static {
        // native setup for this class
        _7HytEYV.classes2Init0(430);
    }

    public SocialManager$ShareCallback(SocialManager$ShareTask task) {
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
