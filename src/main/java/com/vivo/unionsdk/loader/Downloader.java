/*
 * Each method wraps its arguments in an HttpLoadTask and queues it on the worker thread, returning
 * at once. The listener and parser get their calls from that task, not from the caller.
 */
package com.vivo.unionsdk.loader;

import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;

/** Starts HTTP requests (HttpLoadTask) on the worker thread: type 0 queries, type 1 posts. */
public class Downloader {
    public static void load(String url, HashMap<String, String> params, DataLoadListener listener, ResponseParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, 0, url, listener, parser));
    }

    /**
     * download and the four-argument loadData both build the same type 1 task.
     */
    public static void download(String url, HashMap<String, String> params, DataLoadListener listener, ResponseParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, 1, url, listener, parser));
    }

    public static void loadData(String url, HashMap<String, String> params, DataLoadListener listener, ResponseParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, 1, url, listener, parser));
    }

    /**
     * Lets the caller pick the request type, for example 0 to match load.
     */
    public static void loadData(String url, int requestType, HashMap<String, String> params, DataLoadListener listener,
                                ResponseParser parser) {
        ThreadUtils.runOnWorkerThread(new HttpLoadTask(params, requestType, url, listener, parser));
    }
}
