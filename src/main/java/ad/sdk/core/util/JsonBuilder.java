/*
 * Wraps one JSONObject and fills it through put calls that return this, so calls can be chained
 * before getJson or toString. Parse and put errors are logged under TAG and never thrown, and the
 * object stays as it was.
 */
package ad.sdk.core.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Builds a {@link JSONObject}, skipping empty keys.
 */
public class JsonBuilder {

    public static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xbf);

    public JSONObject json;

    public JsonBuilder() {
        super();
        json = new JSONObject();
    }

    /**
     * Null, blank, or a string matching the StringDecoder value in any letter case gives an empty
     * object. Malformed JSON is logged and also gives an empty object, so construction never
     * fails.
     */
    public JsonBuilder(final String str) {
        super();
        try {
            if (str == null || str.trim().isEmpty()
                    || str.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 0x50))) {
                json = new JSONObject();
            } else {
                json = new JSONObject(str);
            }
        } catch (final JSONException e) {
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
            json = new JSONObject();
        }
    }

    /**
     * Keeps the caller's object itself rather than a copy, so later puts show up there too; null
     * gives a fresh empty object.
     */
    public JsonBuilder(final JSONObject json) {
        super();
        this.json = (json == null ? new JSONObject() : json);
    }

    /**
     * Skips the pair when either name or value is null or empty, so an empty string value is never
     * stored.
     */
    public JsonBuilder putString(final String name, final String value) {
        try {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                json.put(name, value);
            }
        } catch (final JSONException e) {
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
        }
        return this;
    }
    /**
     * Returns the live object, so changes made through it also affect this builder.
     */
    public JSONObject getJson() {
        return json;
    }

    /**
     * Unlike putString, only the name is checked here and in putInt, so a value of zero is still
     * stored.
     */
    public JsonBuilder putLong(final String name, final long value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (final JSONException e) {
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
        }
        return this;
    }

    public JsonBuilder putInt(final String name, final int value) {
        try {
            if (!TextUtils.isEmpty(name)) {
                json.put(name, value);
            }
        } catch (final JSONException e) {
            Logger.logErrorWithCause(TAG, e.getMessage(), e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
