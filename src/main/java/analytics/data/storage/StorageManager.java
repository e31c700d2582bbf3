/*
 * Acts as the shared storage object, reached through the static instance field and the static
 * native oo0O0O0. It holds three SQLiteOpenHelper subclasses, for reports, cache and events.
 * oOOooO takes a Context. The other native methods take JSONArray batches of events or reports,
 * delete entries by id, write JSON objects, string pairs and parameter maps, and build a
 * JSONObject from a source object and a field name. CleanupTask, FlushTask and SaveTask each keep
 * a StorageManager and run against it.
 */
package analytics.data.storage;

import android.content.Context;
import android.support.util._7HytEYV;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("All")

public class StorageManager {
    public static StorageManager instance;
    public ReportDatabaseHelper reportDb;
    public CacheDatabaseHelper cacheDb;
    public EventDatabaseHelper eventDb;
    /**
     * Starts at zero for each new manager.
     */
    public int retryCount = 0;

    static {
        _7HytEYV.classes2Init0(1048);
    }

    public native static StorageManager oo0O0O0();
    public native void oOOooO(Context context);

    public native void OooOOO();

    public native boolean ooooO0O0();

    public native void Ooooo0();
    public native void Oo0OOo(JSONArray events);
    public final native void oO0o0O(JSONArray events);

    public final native void o0OOooo(String eventId);

    public final native void ooOooo0(JSONArray reports);

    public final native void ooo0Oo0(String id);

    public native void o0ooooo(JSONObject data);

    public native void OOO0O0O0(String key, Map<String, Object> params);

    public native void OOooOOOO(String key, String value);


    public native int OO();

    public native void o0oOOO0();

    public native JSONObject Oo0O0o0(JSONObject source, String field);

    public native void OOo0Oo(String key);

    public native void oO0Oo0(String key, String value);
    public final native boolean ooo0O0(JSONObject data, String key);
    public native void ooo0OOo0(String key, String value);
    public native JSONObject oO0(JSONObject source, String field);
}
