/*
 * Adapts a FinishCallback to PluginManager.OnFinishCallback, keeping it in a public final field
 * for the native onFinish.
 */
package app.init;

import app.ui.callback.FinishCallback;

import android.support.util._7HytEYV;

public class FinishCallbackImpl implements PluginManager.OnFinishCallback {
    public final FinishCallback callback;

    static {
        _7HytEYV.classes2Init0(305);
    }

    public FinishCallbackImpl(NativeServiceImpl serviceImpl, FinishCallback cb) {
        callback = cb;
    }

    @Override
    public native void onFinish();
}
