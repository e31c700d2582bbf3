package com.vivo.mobilead.antifraud.deviceid.provider;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * One way of asking the phone maker's service for the device id. {@link #getId(long)} gives up
 * after the timeout, since a service may never answer.
 */
public abstract class BaseIdProvider {

    public abstract String getId();

    public final String getId(long timeoutMillis) {
        FutureTask<String> task = new FutureTask<>(this::getId);
        Thread thread = new Thread(task, getClass().getSimpleName());
        thread.setDaemon(true);
        thread.start();
        try {
            String id = task.get(timeoutMillis, TimeUnit.MILLISECONDS);
            return id == null ? "" : id;
        } catch (Exception e) {
            task.cancel(true);
            return "";
        }
    }
}
