package com.vivo.mobilead.parser;

import com.vivo.mobilead.request.RequestException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the JSON reply of a request into what its caller gets.
 */
public interface ResponseParser {
    Object parse(JSONObject data) throws RequestException, JSONException;
}
