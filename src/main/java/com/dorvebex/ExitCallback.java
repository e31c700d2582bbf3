/*
 * ResultCallbackHost.ExitListener with a native exit; it keeps the activity it was built with in a
 * final field, and class loading first calls _7HytEYV.classes2Init0.
 */
package com.dorvebex;

import sdk.game.bridge.ResultCallbackHost;

import android.support.util._7HytEYV;

public class ExitCallback implements ResultCallbackHost.ExitListener {
    static {
        _7HytEYV.classes2Init0(576);
    }

    @Override
    public native void exit();

    public final DorveBexActivity activity;

    public ExitCallback(DorveBexActivity activity) {
        this.activity = activity;
    }
}
