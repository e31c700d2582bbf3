/*
 * Runs work on the Android main thread. Calls made on that thread execute at once, and calls from
 * other threads are queued on one lazily created Handler bound to the main looper, which every
 * post and remove method shares.
 */
package ad.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    public static final Looper mainLooper = Looper.getMainLooper();
    public static Handler mainHandler;

    public static boolean runOrPost(final Runnable runnable) {
        // A null runnable is rejected with false. A direct run on the main thread reports true.
        if (runnable == null) return false;
        if (Thread.currentThread() == mainLooper.getThread()) {
            runnable.run();
            return true;
        }
        return post2(runnable);
    }
    public static final boolean runOrPostAtFront(Runnable runnable) {
        boolean ret = false;
        if (Thread.currentThread() == mainLooper.getThread()) {
            ret = true;
            runnable.run();
        } else {
            // The runnable is queued ahead of pending main-thread messages, not at the end.
            ret = getHandler().postAtFrontOfQueue(runnable);
        }
        return ret;
    }

    public static final boolean post2(Runnable runnable) {
        return getHandler().post(runnable);
    }

    public static final boolean postDelayed2(Runnable runnable, long time) {
        return getHandler().postDelayed(runnable, time);
    }

    public static final void removeCallbacks2(Object obj) {
        // Passing null removes every callback and message on the shared handler.
        getHandler().removeCallbacksAndMessages(obj);
    }

    public static final void removeCallback(Runnable runnable) {
        if (runnable == null) return;
        getHandler().removeCallbacks(runnable);
    }

    /**
     * 获取主线程的handler
     */
    public static Handler getHandler() {
        // Created on first use. All methods go through this handler, so removals target the same
        // handler that posted the work.
        if (mainHandler == null) {
            mainHandler = new Handler(mainLooper);
        }
        return mainHandler;
    }
}
