/*
 * parse throws RequestException 402123 on a null object and otherwise delegates to the subclass's
 * parseBody, so parseBody reached through parse never sees null.
 */
package com.vivo.mobilead.parser;

import app.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.mobilead.request.RequestException;

public abstract class BaseJsonParser extends BaseParser {

    @Override
    public Object parse(JSONObject data) throws RequestException, JSONException {
        if(data == null){
            throw new RequestException(402123, StringDecoder.decode(new byte[]{}, 133));
        }
        return parseBody(data);
    }

    public abstract Object parseBody(JSONObject data) throws RequestException, JSONException ;
}
