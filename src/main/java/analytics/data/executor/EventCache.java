/*
 * Keeps event data in three public maps, reached through the static instance field and the static
 * native O0O0OOo0. The first map holds flat values, the second holds objects, and the third holds
 * maps grouped under string keys. The native methods read by key as ints, strings, byte arrays or
 * nested HashMaps, and write string parameter maps, object maps, single ints and whole batches.
 * They also remove single keys, and the static oO0Oo0 turns one byte array into another.
 */
package analytics.data.executor;

import android.content.Context;
import android.support.util._7HytEYV;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("All")

public class EventCache {
    static {
        _7HytEYV.classes2Init0(815);
    }

    /**
     * Created empty with each instance, so a lookup on a new cache finds no entry instead of
     * failing on a null map.
     */
    public HashMap<String, Object> valueMap = new HashMap<>();

    public HashMap<String, Object> objectMap = new HashMap<>();

    /**
     * Each value is itself a map, so one outer key groups a set of fields.
     */
    public HashMap<String, Map<String, Object>> nestedMap = new HashMap<>();

    public static EventCache instance;

    public native static EventCache O0O0OOo0();

    public native boolean OO(Context context);

    public native String oO0o0O(Context context);

    public native byte[] OOO0oo0(String key, Context context);

    public native byte[] OO0oo(String key);

    public native void OOOOO0oo();

    public native void OOo0Oo();
    public native String O0oo0o0();

    public native void OooOOO();
    public native int O0OOOO0();
    public native int o0OOooo(String key, int defaultValue);
    public native String Ooooo0(String key);

    /**
     * The unchecked warning is suppressed only for this method, whose result is a generically
     * typed HashMap.
     */
    @SuppressWarnings("unchecked")
    public final native HashMap<String, Object> oOOooO(String key);

    public native void o0ooooo();

    public native boolean oo0O0O0();

    public native int Oo0O0o0();

    public native void OOO0O0O0(String key, HashMap<String, String> params);

    public native void ooooO0o0(String key, Map<String, Object> source);

    public native void ooooO0O0(String key, int value);

    public native void o0oOOO0(Map<String, Object> batch);

    public native void OOooOOOO(String key);

    public native void ooOooo0();

    public native void ooo0O0();

    public native void ooo0Oo0();

    public native int o0o0ooO0();

    public native String oO0();

    public static native byte[] oO0Oo0(byte[] data);


}
