/*
 * Runs small tasks on one shared background thread. The static initializer starts that thread and
 * binds a handler to its looper before any post method can run. Callers can post a runnable,
 * optionally with a delay and a thread priority. They can also post it under a what code, which
 * replaces any still-pending task with the same code. cancel drops a runnable that has not run
 * yet.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 用于在后台线程简单启动某个task
 */
public class BackgroundPoster {

    public interface Callback {
        void onResult(Object object);
    }
    
    private static HandlerThread workerThread = new PriorityHandlerThread(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252));
    private static Handler workerHandler;

    static {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static void postWhat(int what, Runnable action) {
        // 一个what code同时只处理一次
        workerHandler.removeMessages(what);

        Message message = Message.obtain(workerHandler, action);
        message.what = what;
        message.sendToTarget();
    }

    public static void post(Runnable action) {
        postDelayedWithPriority(action, 0L, Thread.NORM_PRIORITY);
    }

    public static void postWithPriority(Runnable action, int priority) {
        postDelayedWithPriority(action, 0L, priority);
    }

    public static void postDelayedWithPriority(Runnable action, long delayMillis, int priority) {
        // The priority is set on the single shared thread, so it also holds for every task that
        // runs after this call, not just this one.
        workerThread.setPriority(priority);
        if (workerThread.getThreadId() == android.os.Process.myTid()) {
            // 线程相同时直接执行
            action.run();
        } else {
            workerHandler.postDelayed(action, delayMillis);
        }
    }

    public static void cancel(Runnable r) {
        workerHandler.removeCallbacks(r);
    }
}
