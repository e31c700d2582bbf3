package com.vivo.unionsdk.utils;

import org.json.JSONObject;

/** Reads a field of a JSON answer, with an empty default when the field is absent. */
public class JsonParser {
    public static String getString(JSONObject json, String name) {
        return json == null ? null : json.optString(name, null);
    }

    public static int getInt(JSONObject json, String name) {
        return json == null ? 0 : json.optInt(name, 0);
    }

    public static Boolean getBoolean(JSONObject json, String name) {
        return json != null && json.optBoolean(name, false);
    }

    public static JSONObject getJSONObject(JSONObject json, String name) {
        return json == null ? null : json.optJSONObject(name);
    }
}
