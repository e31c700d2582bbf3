/*
 * Keeps one publicly writable static string map, created when the class loads after native setup
 * runs; both methods are native, so their behaviour is not visible in Java.
 */
package app.ads.config;

import android.support.util._7HytEYV;

import com.vivo.ad.model.b;

import java.util.HashMap;

public class AdConfig {

    public static HashMap<String, String> settings;

    public static native void OOOOO0oo(b model);

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(982);
        settings = new HashMap<>();
    }

    public static native boolean ooooO0o0();
}
