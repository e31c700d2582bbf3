/*
 * Turns a server JSON reply into an OrderData. It reads the values passed to setCode, setMessage,
 * setAmount, setProductId, setProductName, setType and setTimestamp from one nested object through
 * JsonParser helpers.
 */
package com.vivo.sdkplugin.parser;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.sdkplugin.model.OrderData;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.utils.JsonParser;

import org.json.JSONObject;

public class OrderDataParser extends ResponseParser {
    @Override
    public DataResponse parseData(JSONObject jsonObject) {
        OrderData orderData = new OrderData();
        JSONObject response = JsonParser.getJSONObject(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 133));
        // When the nested object is absent, an OrderData with nothing set is still returned, never
        // null.
        if (response != null) {
            orderData.setCode(JsonParser.getInt(response, StringDecoder.decode(new byte[]{}, 212)));
            orderData.setMessage(JsonParser.getString(response, StringDecryptor.decodeAndDecrypt(new byte[]{}, 63)));
            orderData.setAmount(JsonParser.getInt(response, StringDecoder.decode(new byte[]{}, 3)));
            orderData.setProductId(JsonParser.getString(response, StringDecoder.decode(new byte[]{}, 51)));
            orderData.setProductName(JsonParser.getString(response, StringDecryptor.decodeAndDecrypt(new byte[]{}, 9)));
            orderData.setType(JsonParser.getInt(response, StringDecoder.decode(new byte[]{}, 27)));
            // Amount, type and timestamp are all read with JsonParser.getInt, so each holds an int
            // value.
            orderData.setTimestamp(JsonParser.getInt(response, StringDecryptor.decodeAndDecrypt(new byte[]{}, 84)));
        }
        return orderData;
    }
}
