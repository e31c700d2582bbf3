/*
 * Holds extra ad data read from one JSON object when it is built: a name, a nested extras object,
 * a type and display content. The JSON keys are strings decoded at runtime, each value is fetched
 * through JsonParserUtil, and only content and extras are exposed by getters.
 */
package com.vivo.mobilead.unified.base.view.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

/**
 * 从 JSON 解析出的广告附加信息
 */
public class AdExtraInfo {

    /**
     * 名称
     */
    private String name;
    /**
     * 拓展字段
     */
    private JSONObject extras;

    private String type;

    /**
     * 显示内容
     */
    private String content;

    /**
     * Fills every field once. No setter exists, so the object keeps the values the JSON held at
     * construction.
     */
    public AdExtraInfo(JSONObject jsonObject) {
        name = JsonParserUtil.getString(StringDecoder.decode(new byte[]{},0x80), jsonObject);
        extras = JsonParserUtil.getObject(StringDecryptor.decodeAndDecrypt(new byte[]{},0x87), jsonObject);
        type = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{},0xda), jsonObject);
        content = JsonParserUtil.getString(StringDecryptor.decodeAndDecrypt(new byte[]{},0xd3), jsonObject);
    }

    public String getContent() {
        return content;
    }

    public JSONObject getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        // Builds a debug string from decoded labels and all four fields, with name, content and
        // type wrapped in single quotes and a closing brace at the end.
        return StringDecoder.decode(new byte[]{},0xee) + name + '\'' +
                StringDecryptor.decodeAndDecrypt(new byte[]{},0x5d) + extras +
                StringDecryptor.decodeAndDecrypt(new byte[]{},0xcb) + content + '\'' +
                StringDecryptor.decodeAndDecrypt(new byte[]{},0x03) + type + '\'' +
                '}';
    }
}
