/*
 * Extends ThreadPoolExecutor, passing the core and maximum sizes, keep-alive, queue, thread
 * factory and rejection handler straight to the superclass. Only execute is overridden, and it is
 * native.
 */
package analytics.data.executor;

import android.support.util._7HytEYV;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("All")

public class TaskThreadPool extends ThreadPoolExecutor {
    static {
        _7HytEYV.classes2Init0(424);
    }

    public TaskThreadPool(TaskExecutor taskExecutor, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }

    /**
     * The inherited submit and invokeAll route through execute, so this override also sees tasks
     * given by those calls.
     */
    @Override
    public native void execute(Runnable command);
}
