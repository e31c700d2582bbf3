/*
 * Implements SdkManager.InitListener by handing onInit to a native implementation. The static
 * initializer calls _7HytEYV.classes2Init0 when the class is initialized.
 */
package OO0oo.Ooooo0.bridge;

import app.sdk.engine.InitResult;
import app.sdk.engine.SdkContext;
import app.sdk.engine.SdkManager;

import android.support.util._7HytEYV;

/**
 * Listener callback implemented in native code.
 */
public class NativeCallback implements SdkManager.InitListener {

    static {
        _7HytEYV.classes2Init0(597);
    }

    @Override
    public native void onInit(SdkContext context, InitResult result);
}
