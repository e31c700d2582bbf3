package app.bridge;

import android.support.util._7HytEYV;
import sdk.game.bridge.ResultCallbackHost;

/**
 * Implements ResultListener from ResultCallbackHost; its onResult body is native and receives
 * success and message.
 */
public class PayResultCallbackD implements ResultCallbackHost.ResultListener {

    static {
        _7HytEYV.classes2Init0(897);
    }

    @Override
    public native void onResult(boolean success, String message);
}
