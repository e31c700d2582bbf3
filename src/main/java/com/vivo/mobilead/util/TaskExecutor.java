/*
 * execute runs a task that gives no result, and submit returns a Future that can be waited on or
 * cancelled. Both methods share one pool.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs loading work (images, resources) on background threads. */
public final class TaskExecutor {
    /**
     * At most four tasks run at once. Later tasks wait in the pool's unbounded queue until a
     * thread is free.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }
}
