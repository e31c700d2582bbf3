/*
 * Handles a CallbackResult in native onResult. It is built from a UserInfoTask, which it does not
 * keep in any field.
 */
package com.sdk.social;

import framework.core.callback.CallbackResult;
import framework.core.callback.ResultCallback;

import android.support.util._7HytEYV;

public class SocialManager$UserInfoCallback implements ResultCallback {
    static {
        // native setup for this class
        _7HytEYV.classes2Init0(892);
    }

    public SocialManager$UserInfoCallback(SocialManager$UserInfoTask task) {
    }

    @Override
    public native void onResult(CallbackResult data) ;
}
