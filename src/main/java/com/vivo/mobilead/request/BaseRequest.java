/*
 * Holds what every request shares: its id, URL and listener, plus finished and cancelled flags
 * that are volatile, so a change made on one thread is seen on others. Subclasses supply the
 * parameters and turn a Response2 into T, and deliver hands that result to the listener.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecryptor;

import java.util.Map;

public abstract class BaseRequest<T> extends BaseRequest2 {
    private final String url;
    public ResponseListener listener;

    private final int id;

    private volatile boolean finished = false;

    private volatile boolean cancelled = false;

    public BaseRequest(int id, String url, ResponseListener listener) {
        super();
        this.id = id;
        this.url = url;
        this.listener = listener;
    }

    public abstract T parse(Response2 response) throws RequestException;

    public void deliver(T result) {
        // The field is read once into a local, so the null check and the call see the same
        // listener even if another thread changes the field in between.
        ResponseListener listener = this.listener;
        if (listener != null) {
            listener.onResponse(result);
        }

    }

    public abstract Map<String, String> getParams();

    public String getBodyType() {
        return StringDecryptor.decodeAndDecrypt(new byte[]{}, 212);
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public int getId() {
        return this.id;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
