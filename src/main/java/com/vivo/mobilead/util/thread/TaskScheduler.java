package com.vivo.mobilead.util.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.vivo.ad.model.AdModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the SDK's tasks run: {@code execute} on a pool, {@code post}/{@code schedule} on one
 * background thread, {@code postToMain}/{@code postDelayed} on the main thread. The shared instance
 * also keeps delayed tasks under a key (an ad's show time) so that they can be dropped by it.
 */
public final class TaskScheduler {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Handler background;
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Map<Long, Runnable> keyed = new ConcurrentHashMap<>();

    private TaskScheduler() {
    }

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    private static synchronized Handler background() {
        if (background == null) {
            HandlerThread thread = new HandlerThread("vivo-ad-tasks");
            thread.start();
            background = new Handler(thread.getLooper());
        }
        return background;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static void post(Runnable task) {
        background().post(task);
    }

    public static void schedule(Runnable task, long delayMillis) {
        background().postDelayed(task, delayMillis);
    }

    public static void postToMain(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    public static void remove(Runnable task) {
        MAIN.removeCallbacks(task);
        background().removeCallbacks(task);
    }

    /** Runs {@code task} for {@code model} after {@code delayMillis} unless {@link #remove(long)} drops it first. */
    public void schedule(long key, final Runnable task, long delayMillis, AdModel model) {
        remove(key);
        keyed.put(key, task);
        final long taskKey = key;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (keyed.remove(taskKey, task)) {
                    task.run();
                }
            }
        }, delayMillis);
    }

    public void remove(long key) {
        keyed.remove(key);
    }
}
