package com.vivo.mobilead.request;

/**
 * Gets what a request parsed from its reply.
 */
public interface ResponseListener {
    void onResponse(Object result);
}
