/*
 * Service registry subclass that holds the initializer list, an initialized flag and a finish
 * callback, and does its setup, startup, state changes and feature checks in native code. At class
 * initialization, classes2Init0(691) runs first. Next the static lookupNames list is created, and
 * then StringDecryptor.decodeAndDecrypt is called with a byte array and 9.
 */
package app.init;

import sdk.registry.ServiceRegistry;
import app.crypto.StringDecryptor;

import android.support.util._7HytEYV;

import java.util.ArrayList;
import java.util.List;

public class PluginManager extends ServiceRegistry {

    /**
     * Shared across all instances; it is empty right after static initialization.
     */
    public static final List<String> lookupNames;
    public final List<Initializer> initializers = new ArrayList<>();
    /**
     * Starts false and the finish callback starts null.
     */
    public boolean initialized = false;
    public OnFinishCallback finishCallback = null;

    static {
        _7HytEYV.classes2Init0(691);
        lookupNames = new ArrayList<>();
        StringDecryptor.decodeAndDecrypt(new byte[]{(byte) 101, (byte) 119, (byte) 103, (byte) 108, (byte) 83, (byte) 67, (byte) 108, (byte) 72, (byte) 74, (byte) 107, (byte) 69, (byte) 107, (byte) 86, (byte) 103, (byte) 61, (byte) 61, (byte) 10}, 9);
    }

    public static native PluginManager getManager();

    public native void init();

    public final native void startWork();

    public native void setState(int state);

    public native void loadNativeLibrary();

    public native void addFinishCallback(OnFinishCallback callback);

    public final native boolean hasFeature(String name);

    /**
     * Single-method callback passed to addFinishCallback; FinishCallbackImpl implements it.
     */
    public interface OnFinishCallback {
        void onFinish();
    }

    /**
     * Declares no methods; EmptyListenerImpl implements it.
     */
    public interface CallbackMarker {
    }
}
