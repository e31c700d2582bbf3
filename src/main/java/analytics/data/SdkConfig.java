/*
 * Holds app, device and user descriptors as public mutable strings plus a session counter, with a
 * static instance field and a static native Ooooo0 that returns an SdkConfig. Every string field
 * except language starts empty rather than null, so reading one before it is filled gives "" and
 * not a NullPointerException. The native accessors return String, except O0O0OOo0 and ooooO0o0,
 * which return int.
 */
package analytics.data;

import app.crypto.StringDecoder;

import android.support.util._7HytEYV;

@SuppressWarnings("All")

public class SdkConfig {
    public static SdkConfig instance;
    public String appKey = "";
    public String channel = "";
    public String appVersion = "";
    public String deviceId = "";
    public String userId = "";
    public String sdkVersion = "";
    public String osVersion = "";
    public String model = "";
    public String manufacturer = "";
    public String carrier = "";
    public String country = "";
    /**
     * This is the only field not set to a literal: each new instance decodes it through
     * StringDecoder when it is constructed.
     */
    public String language = StringDecoder.decode(new byte[]{-67}, 141);
    public String region = "";
    /**
     * Starts at zero for each new instance.
     */
    public int sessionCount = 0;

    static {
        _7HytEYV.classes2Init0(458);
    }

    public native String O0OOOO0();
    public native String O0oo0o0();
    public native String OO();
    public native String OO0oo();
    public native String OOO0oo0();
    public native String OOOOO0oo();
    public native String OOo0Oo();
    public native String Oo0O0o0();
    public native String OooOOO();
    public native String o0OOooo();
    public native String o0o0ooO0();
    public native String o0ooooo();
    public native String oO0();
    public native String oO0o0O();
    public native String oOOooO();
    public native String oo0O0O0();
    public native String ooOooo0();
    public native int O0O0OOo0();
    public native String ooo0O0();
    public native String ooo0Oo0();
    public static native SdkConfig Ooooo0();
    public native void o0oOOO0();
    public native String ooooO0O0();
   public native int ooooO0o0();
}
