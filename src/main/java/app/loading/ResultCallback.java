/*
 * Listens for the SDK manager's initialization result on behalf of one LoadingDialogHelper. The
 * boolean captured at construction is final, so each visibility choice needs its own callback
 * instance.
 */
package app.loading;

import sdk.core.engine.internal.init.SdkConfig;
import sdk.core.engine.internal.init.SdkEngine;
import app.sdk.engine.SdkManager;

import android.support.util._7HytEYV;

/**
 * 结果回调类
 *
 */
public class ResultCallback implements SdkManager.InitListener {
    public final LoadingDialogHelper helper;
    public final boolean visible;

    static {
        _7HytEYV.classes2Init0(833);
    }

    public ResultCallback(LoadingDialogHelper helper, boolean visible) {
        this.helper = helper;
        this.visible = visible;
    }

    @Override
    public native void onInit(SdkEngine engine, SdkConfig sdkConfig);
}
