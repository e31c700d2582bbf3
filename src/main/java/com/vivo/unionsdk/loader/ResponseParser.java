package com.vivo.unionsdk.loader;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns a server's JSON answer into a DataResponse. */
public abstract class ResponseParser {
    public abstract DataResponse parseData(JSONObject json) throws JSONException;

    /** True when the answer is taken whatever result code it carries. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
