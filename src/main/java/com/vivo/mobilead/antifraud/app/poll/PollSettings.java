package com.vivo.mobilead.antifraud.app.poll;

/**
 * How often and how many times the id request is tried, as the server last said.
 */
public class PollSettings {
    private static final PollSettings INSTANCE = new PollSettings();
    private volatile int retryLimit = 3;
    private volatile int interval;

    public static PollSettings getInstance() {
        return INSTANCE;
    }

    public void update(int retryLimit, int interval) {
        this.retryLimit = retryLimit;
        this.interval = interval;
    }
}
