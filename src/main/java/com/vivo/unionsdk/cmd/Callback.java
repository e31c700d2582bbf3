package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** A command that the service app sends back: its number, its JSON parameters and what the SDK does with it. */
public abstract class Callback {
    private final int commandKey;
    private final Map<String, String> params = new HashMap<>();

    public Callback(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public String getParam(String name) {
        return params.get(name);
    }

    public void setParams(String json) throws JSONException {
        params.clear();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            params.put(key, object.optString(key));
        }
    }

    public abstract void doExec(Context context, boolean fromRemote);
}
