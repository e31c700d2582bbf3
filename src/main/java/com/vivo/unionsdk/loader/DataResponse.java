/*
 * A mutable holder for a server answer's integer code, message and string data map. All three stay
 * at their defaults (0, null, null) until a parser sets them.
 */
package com.vivo.unionsdk.loader;

import java.util.Map;

/** What a server answer parses into: its code, message and key-value data. */
public class DataResponse {
    private int code;
    private String message;
    private Map<String, String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }
}
