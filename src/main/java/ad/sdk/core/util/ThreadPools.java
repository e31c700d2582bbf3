/*
 * Creates four shared executors when the class is first loaded: two single-thread executors, one
 * single-thread scheduler and one cached pool. Each one names its threads with its own
 * StringDecoder or StringDecryptor value. cachedPoolAlias refers to the same cached pool object,
 * so shutting down either one shuts down both.
 */
package ad.sdk.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

public class ThreadPools {
    /**
     * single thread pool for any threads to use
     */
    public static final ExecutorService singleThreadPool2 = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            // Tasks run one at a time, in submission order, on a single thread, so tasks sent to
            // this executor never overlap each other.
            return new Thread(r, StringDecoder.decode(new byte[]{}, 0x85));
        }
    });
    /**
     * Delayed and periodic tasks all share one thread, so one long task holds back every later
     * one.
     */
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xf3));
        }
    });
    /**
     * single thread pool for any threads to use
     */
    public static final ExecutorService singleThreadPool = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 0x05));
        }
    });
    /**
     * global thread pool for any threads to use
     */
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            // Starts a new thread when none is idle and reuses idle ones. Idle threads end after
            // 60 seconds, and the number of threads has no upper bound.
            return new Thread(r, StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x97));
        }
    });
    /**
     * Alias of {@link #cachedPool}.
     */
    public static final ExecutorService cachedPoolAlias = cachedPool;
}
