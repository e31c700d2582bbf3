/*
 * Declares the static native entry points and holds the Java-side state they share: an enabled
 * flag, a map of CodeListener objects keyed by integer, and a single CodeListener. The static
 * initializer first calls _7HytEYV.classes2Init0, then creates the callbacks map, so the map is
 * non-null once the class is initialized. All behaviour of the methods lives in native code; Java
 * only supplies their signatures.
 */
package OO0oo.Ooooo0.bridge;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import app.ui.callback.CodeListener;

import android.app.Activity;
import android.support.util._7HytEYV;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * JNI Bridge class. Calls into native library.
 */
public class NativeBridge {

    /**
     * Starts as true and is a plain public static field, so any code can flip it without going
     * through a method.
     */
    public static boolean enabled = true;
    /**
     * Stays null until the static block assigns it, and no method here replaces it afterwards.
     */
    public static HashMap<Integer, CodeListener> callbacks;
    public static CodeListener callback;

    static {
        _7HytEYV.classes2Init0(768);
        callbacks = new HashMap<>();
        // decoded values are not kept
        StringDecryptor.decryptAndDecode(new byte[]{}, 215);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 123);
        StringDecryptor.decryptAndDecode(new byte[]{}, 64);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 229);
        StringDecryptor.decryptAndDecode(new byte[]{}, 23);
    }

    public static native boolean O0O0OOo0();

    public static native boolean O0OOOO0();

    public static native int O0oo0o0(String key, String name, String value);

    public static native boolean OO(String key);

    public static native int OO0oo(String key, String value);

    public static native int OOO0oo0(String key, String name, String value);

    public static native void OOOOO0oo();

    /**
     * Takes the Activity through a WeakReference, so holding this argument does not by itself keep
     * the Activity from being garbage collected.
     */
    public static native void OOo0Oo(WeakReference<Activity> ref, int state, String key, String version);

    public static native int Oo0O0o0(String key, String value);

    public static native int Ooooo0(String key);

    public static native boolean o0OOooo();

    /**
     * The only native method here that returns a structured object rather than a primitive or
     * nothing.
     */
    public static native JSONObject o0o0ooO0(String key, boolean encrypted);

    public static native int oO0(String key);

    public static native int oO0o0O(String key, String value);

    /**
     * Takes a CodeListener. Compare with ooooO0O0, which takes a listener together with an int
     * code.
     */
    public static native void oOOooO(CodeListener cb);

    public static native void oo0O0O0(int id, String message);

    public static native boolean ooo0Oo0(boolean flag, String key, String value);

    public static native void ooooO0O0(CodeListener callback, int code);

    public static native void ooooO0o0();
}
