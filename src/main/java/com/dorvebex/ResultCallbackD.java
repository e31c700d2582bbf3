/*
 * ResultCallbackHost.ResultListener whose native onResult receives a success flag and message; the
 * constructor leaves no fields set.
 */
package com.dorvebex;

import sdk.game.bridge.ResultCallbackHost;

import android.support.util._7HytEYV;

public class ResultCallbackD implements ResultCallbackHost.ResultListener {
    static {
        _7HytEYV.classes2Init0(538);
    }

    @Override
    public native void onResult(boolean successful, String message);

    public ResultCallbackD(DorveBexActivity activity) {
    }
}
