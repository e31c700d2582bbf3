/*
 * Turns a config reply into a flat map. It takes a nested object, reads one of its fields as a
 * JSON string and parses that string. Each top-level key of the parsed object is then copied, with
 * its value as a string, into the DataResponse data.
 */
package com.vivo.unionsdk.config;

import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.ResponseParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置 JSON 解析器。
 * <p>
 * 解析服务器返回的配置 JSON，提取 key-value 对。
 *
 */
public class ConfigParser extends ResponseParser {

    public ConfigParser(Context context) {

    }

    @Override
    public DataResponse parseData(JSONObject jsonObject) throws JSONException {
        // org.json throws JSONException here if the nested object or the field is missing, and the
        // exception propagates to the caller.
        String data = jsonObject.getJSONObject(StringDecryptor.decrypt(new byte[]{}, 122)).getString(StringDecryptor.decrypt(new byte[]{}, 3));
        // Parse inner JSON
        JSONObject jsonData = new JSONObject(data);
        Map<String, String> jsonMap = new HashMap<String, String>();
        Iterator<String> iterator = jsonData.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            jsonMap.put(key, jsonData.getString(key));
        }
        DataResponse response = new DataResponse();
        response.setData(jsonMap);
        return response;
    }

}
