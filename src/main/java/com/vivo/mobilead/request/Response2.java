package com.vivo.mobilead.request;

import java.io.InputStream;
import java.util.Map;

/**
 * A 200 reply as the requests parse it: the body and the headers, one value a name.
 */
public class Response2 {
    public final InputStream inputStream;
    public final Map<String, String> headers;

    public Response2(InputStream inputStream, Map<String, String> headers) {
        this.inputStream = inputStream;
        this.headers = headers;
    }
}
