package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a value by name from a JSON object, giving a default when the object or the name is
 * missing or the value has another type.
 */
public class JsonParserUtil {

    public static String getString(String name, JSONObject object) {
        return object == null || object.isNull(name) ? "" : object.optString(name, "");
    }

    public static int getInt(String name, JSONObject object) {
        return getInt(name, object, 0);
    }

    public static int getInt(String name, JSONObject object, int defaultValue) {
        return object == null ? defaultValue : object.optInt(name, defaultValue);
    }

    public static long getLong(String name, JSONObject object) {
        return object == null ? 0L : object.optLong(name, 0L);
    }

    public static float getFloat(String name, JSONObject object) {
        return object == null ? 0f : (float) object.optDouble(name, 0d);
    }

    public static JSONArray getJSONArray(String name, JSONObject object) {
        return object == null ? null : object.optJSONArray(name);
    }

    public static JSONObject getObject(String name, JSONObject object) {
        return object == null ? null : object.optJSONObject(name);
    }
}
