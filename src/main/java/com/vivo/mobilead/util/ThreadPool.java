package com.vivo.mobilead.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Hands results back to the main thread, where listeners touch views. */
public final class ThreadPool implements Executor {
    private static final ThreadPool INSTANCE = new ThreadPool();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
