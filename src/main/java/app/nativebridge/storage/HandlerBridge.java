/*
 * Routes main-thread work to MainThreadPoster: each static method forwards its arguments to one
 * MainThreadPoster call and returns that call's result unchanged, so what the results mean is
 * MainThreadPoster's.
 */
package app.nativebridge.storage;

import android.os.Handler;

import ad.sdk.core.util.MainThreadPoster;

/** Runs work on the main thread, through {@link MainThreadPoster}. */
public final class HandlerBridge {
    private HandlerBridge() {
    }

    public static Handler getMainHandler() {
        return MainThreadPoster.getHandler();
    }

    public static boolean post(Runnable runnable) {
        return MainThreadPoster.post2(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return MainThreadPoster.postDelayed2(runnable, delayMillis);
    }

    public static boolean runOnMainThread(Runnable runnable) {
        return MainThreadPoster.runOrPost(runnable);
    }
}
