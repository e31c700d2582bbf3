package com.vivo.unionsdk.cmd;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A command that this app sends to the service app: a command number and string parameters, sent as JSON.
 * The service app's own command numbers are not in this project; each command class names its own.
 */
public class BaseCommand {
    private final int commandKey;
    protected final Map<String, String> params = new HashMap<>();

    public BaseCommand(int commandKey) {
        this.commandKey = commandKey;
    }

    public int getCommandKey() {
        return commandKey;
    }

    public void setParams(Map<String, String> values) {
        if (values != null) {
            params.putAll(values);
        }
    }

    protected void put(String key, Object value) {
        params.put(key, value == null ? null : String.valueOf(value));
    }

    public String getJsonArg() {
        return new JSONObject(params).toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + commandKey + ")" + params;
    }
}
