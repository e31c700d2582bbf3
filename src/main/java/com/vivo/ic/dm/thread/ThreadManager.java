/*
 * Process-wide singleton offering two ways to run work: a pooled executor and named handler
 * threads. The pool hands each task straight to an idle thread or starts a new one, and lets every
 * thread die after ten idle seconds. A named thread is created on first use of its name and paired
 * with an IdleHandler. It is removed from the map when that handler goes idle, so a later post
 * under the same name starts a fresh thread. The post methods, getHandler and removeHandler share
 * the instance lock, so creation and removal never interleave.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.vivo.ic.VLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager {
    private final static int CORE_POOL_SIZE = 4;
    private final static int MAX_POOL_SIZE = Integer.MAX_VALUE;
    private final static int KEEP_ALIVE_SECONDS = 10;
    private static ThreadManager instance;
    public final static int MODE_SINGLE = 1;
    public final static int MODE_MULTI = 2;

    private final ConcurrentHashMap<String, IdleHandler> handlers = new ConcurrentHashMap<>();
    private final ExecutorService executor;
    /**
     * Pool threads are PriorityThread instances so the highPriority flag applies to them. Their
     * names end in a counter starting at 1.
     */
    private final static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new PriorityThread(r, StringDecoder.decode(new byte[]{}, 6)
                    + threadNumber.getAndIncrement());
        }
    };
    private final static String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 198);

    private ThreadManager() {
        // 使用SynchronousQueue作为等待队列，不会有线程一直在空等
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();

        // With an unbounded maximum and a zero-capacity queue, execute never refuses a task for
        // lack of room; under load the thread count keeps growing instead.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                queue, threadFactory);
        // 默认情况下只回收非核心线程, 这里也让核心线程都被回收
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    private synchronized Handler getHandler(String threadName) {
        Handler handler = handlers.get(threadName);
        if (handler == null) {
            VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 19) + threadName);
            HandlerThread thread = new PriorityHandlerThread(threadName);
            thread.start();
            handler = new IdleHandler(threadName, thread.getLooper());
            handlers.put(threadName, (IdleHandler) handler);
        }
        return handler;
    }

    public synchronized void removeHandler(String threadName) {
        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 48) + threadName);
        // IdleHandler calls this on its own thread when it times out. quitSafely lets messages
        // that are already due run but drops later delayed ones.
        Handler handler = handlers.remove(threadName);
        if (handler != null && handler.getLooper() != null) {
            handler.getLooper().quitSafely();
        }
    }

    public synchronized void post(Runnable r, String name) {
        getHandler(name).post(r);
    }

    public synchronized void postDelayed(Runnable r, String name, long delayMillis) {
        getHandler(name).postDelayed(r, delayMillis);
    }

    public synchronized void postReplacing(Runnable r, String name, int what) {
        Handler handler = getHandler(name);
        // Any message with this what still queued on that named thread is dropped first, so at
        // most one such task is pending there.
        handler.removeMessages(what);

        Message message = Message.obtain(handler, r);
        message.what = what;
        message.sendToTarget();
    }

    public synchronized void postReplacingDelayed(Runnable r, String name, int what, long delayMillis) {
        Handler handler = getHandler(name);
        handler.removeMessages(what);

        Message message = Message.obtain(handler, r);
        message.what = what;

        handler.sendMessageDelayed(message, delayMillis);
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }
}
