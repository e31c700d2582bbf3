/*
 * Sends tasks either to the main thread, through one Handler on the main looper, or to a shared
 * cached pool whose threads are numbered by a counter. Delayed posts and removals use that same
 * Handler, so a removal only cancels a post made with the same Runnable instance.
 */
package com.vivo.unionsdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's UI-thread handler and its worker pool. */
public class ThreadUtils {
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // The counter is incremented before use, so the first thread is named "unionsdk-1".
            return new Thread(r, "unionsdk-" + count.incrementAndGet());
        }
    };
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(sThreadFactory);
    private static final Handler UI = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI.post(task);
        }
    }

    public static void runOnUiThread(long delayMillis, Runnable task) {
        UI.postDelayed(task, delayMillis);
    }

    public static void removeFromUiThread(Runnable task) {
        UI.removeCallbacks(task);
    }

    public static void runOnWorkerThread(Runnable task) {
        WORKER.execute(task);
    }
}
