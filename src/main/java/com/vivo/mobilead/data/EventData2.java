/*
 * Holds the four strings of one event and writes them into a new JSONObject under four keys. Extra
 * and tag start as "", while name and value stay null until set.
 */
package com.vivo.mobilead.data;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.mobilead.util.Logger;

import org.json.JSONObject;

public class EventData2 {
    private String eventName;
    private String eventValue;
    private String eventExtra = "";
    private String eventTag = "";

    public void setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    /**
     * Builds a new object on every call. JSONObject.put with a null value removes the key, so an
     * unset name or value leaves its key out.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), this.eventName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, 219), this.eventValue);
            jsonObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), this.eventExtra);
            jsonObject.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 250), this.eventTag);
            return jsonObject;
        } catch (Exception e) {
            String str = StringDecoder.decode(new byte[]{}, 160) + e;
            Logger.error(StringDecoder.decode(new byte[]{}, 123), str);
            return null;
        }
    }
}
