/*
 * Sizes a bounded pool from the processor count and keeps the executor in the static sExecutor
 * field. sInstance and the static native OOOOO0oo give the shared TaskExecutor, and ooooO0o0
 * accepts a Runnable. Constructing a TaskExecutor calls OO0oo at once, so that setup runs before
 * the object is returned. A ThreadFactory and a RejectHandler are declared alongside.
 */
package analytics.data.executor;

import android.support.util._7HytEYV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("All")

public class TaskExecutor {
    static {
        _7HytEYV.classes2Init0(687);
    }

    public static TaskExecutor sInstance;
    public static ExecutorService sExecutor;

    /**
     * Computed once at class initialization: with 4 processors, CORE_POOL_SIZE is 4, MAX_POOL_SIZE
     * is 8 and sWorkQueue holds 4 tasks.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT;
    public static final int MAX_POOL_SIZE = CORE_POOL_SIZE * 2;
    /**
     * The queue is bounded by CORE_POOL_SIZE. A ThreadPoolExecutor using it adds threads up to its
     * maximum once the queue is full, then hands further tasks to its rejection handler.
     */
    public static final BlockingQueue<Runnable> sWorkQueue = new LinkedBlockingQueue<>(CORE_POOL_SIZE);
    public static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Starts at 1. Because it is atomic, it can be incremented from several threads without a
        // lock.
        public final AtomicInteger mThreadNumber = new AtomicInteger(1);

        static {
            _7HytEYV.classes2Init0(485);
        }

        @Override
        public native Thread newThread(Runnable r);
    };

    public static class RejectHandler implements RejectedExecutionHandler {
        static {
            _7HytEYV.classes2Init0(589);
        }

        @Override
        public native void rejectedExecution(Runnable r, ThreadPoolExecutor executor);
    }

    public native static TaskExecutor OOOOO0oo();

    public TaskExecutor() {
        OO0oo();
    }

    public final native void OO0oo();

    public native void ooooO0o0(Runnable task);


}
