package app.bridge;

import android.support.util._7HytEYV;
import sdk.game.bridge.ResultCallbackHost;

/**
 * A ResultCallbackHost.ResultListener whose onResult(success, message) is implemented in native
 * code.
 */
public class PayResultCallbackB implements ResultCallbackHost.ResultListener {

    static {
        _7HytEYV.classes2Init0(1051);
    }

    @Override
    public native void onResult(boolean success, String message);
}
