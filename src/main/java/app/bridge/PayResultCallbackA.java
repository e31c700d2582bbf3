package app.bridge;

import android.support.util._7HytEYV;
import sdk.game.bridge.ResultCallbackHost;

/**
 * Implements ResultCallbackHost.ResultListener with a native onResult that receives a success flag
 * and a message.
 */
public class PayResultCallbackA implements ResultCallbackHost.ResultListener {

    static {
        _7HytEYV.classes2Init0(85);
    }

    @Override
    public native void onResult(boolean success, String message);
}
