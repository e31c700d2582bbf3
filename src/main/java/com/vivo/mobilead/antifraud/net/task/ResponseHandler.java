package com.vivo.mobilead.antifraud.net.task;

/**
 * Receives the answer to a request; on a failure it says whether the request is given up or
 * sent again.
 */
public abstract class ResponseHandler<T> {
    public final RequestInfo requestInfo = new RequestInfo();
    private final boolean retryable;

    public ResponseHandler(boolean retryable, int maxAttempts) {
        this.retryable = retryable;
        requestInfo.maxAttempts = maxAttempts;
    }

    public abstract void onResponse(String respData);

    /** Counts a failed attempt; returns true when no attempt is left (the request is given up). */
    public boolean onFailure(String message, int code) {
        requestInfo.attempt++;
        boolean giveUp = !retryable || requestInfo.attempt >= requestInfo.maxAttempts;
        requestInfo.retry = !giveUp;
        return giveUp;
    }

    /** The request being answered: where it went, its body and how many times it was tried. */
    public static class RequestInfo {
        public volatile boolean cancelled;
        public int attempt;
        public int maxAttempts;
        public boolean retry;
        public byte[] body;
        public String url;
    }
}
