package com.vivo.ad.model;

/** An ad request's failure: code and message, with the request id and token when the server gave them. */
public class AdError {
    public final int code;
    public final String message;
    public final String requestId;
    public final String token;

    public AdError(int code, String message, String requestId, String token) {
        this.code = code;
        this.message = message;
        this.requestId = requestId;
        this.token = token;
    }
}
