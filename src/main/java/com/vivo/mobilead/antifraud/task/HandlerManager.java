/*
 * Keeps one process-wide set of Handlers keyed by small int ids: ids 1, 2, 4, 6 and 7 each run on
 * their own HandlerThread, and id 3 is bound to the main looper. getInstance builds the threads on
 * first use, and release stops the background loopers and drops the instance, so the next
 * getInstance starts fresh threads. A thread-id map lets code running on one of these threads look
 * up its own id. The post methods route Runnables to a handler by id and ignore ids with no
 * handler.
 */
package com.vivo.mobilead.antifraud.task;

import app.crypto.StringDecoder;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class HandlerManager {

    private static String threadNamePrefix = "";

    private static int HANDLER_ID_1 = 1;
    private static int HANDLER_ID_2 = 2;
    private static int HANDLER_ID_4 = 4;
    private static int HANDLER_ID_6 = 6;
    private static int HANDLER_ID_7 = 7;
    private static int HANDLER_ID_MAIN = 3;

    /**
     * Only these ids get background threads; HANDLER_ID_MAIN is left out because the constructor
     * binds it to the main looper.
     */
    private static int[] HANDLER_IDS = new int[] { HANDLER_ID_1,HANDLER_ID_2,HANDLER_ID_4,HANDLER_ID_6, HANDLER_ID_7 };

    private static HandlerManager instance;

    private Map<Long,Integer> threadIdToHandlerId = new HashMap<>();

    private SparseArray<Handler> handlers = new SparseArray<Handler>();

    private HandlerManager() {
        for(int i : HANDLER_IDS) {
            // Each thread name is a decoded prefix followed by the id, for example the prefix plus
            // "4".
            HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 240) + i);
            handlerThread.start();
            Handler handler = new Handler(handlerThread.getLooper());
            // getLooper waits until the started thread has prepared its looper, so the thread id
            // is available right after start.
            threadIdToHandlerId.put(handlerThread.getLooper().getThread().getId(),new Integer(i));
            handlers.put(i,handler);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        threadIdToHandlerId.put(mainHandler.getLooper().getThread().getId(),new Integer(HANDLER_ID_MAIN));
        handlers.put(HANDLER_ID_MAIN,mainHandler);
    }

    private int getHandlerId(long threadId) {
        // Unboxing the map result throws NullPointerException for a thread id that is not in the
        // map.
        return threadIdToHandlerId.get(threadId);
    }

    /**
     * This uses the same class lock as getInstance, so creation and release cannot interleave. The
     * main looper entry is skipped so that the main thread is never quit. After release, a caller
     * still holding the old instance finds no handlers, and its posts are silently dropped.
     */
    public static synchronized void release() {
        if(instance != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            for(Map.Entry<Long,Integer> entry : instance.threadIdToHandlerId.entrySet()) {
                if(entry.getKey() == mainHandler.getLooper().getThread().getId()) {
                    continue;
                }
                Handler handler = instance.getHandler(entry.getValue());
                handler.removeCallbacksAndMessages(null);
                // On API 18 and later, quitSafely still runs messages that are already due; the
                // older quit drops all pending messages.
                if(Build.VERSION.SDK_INT >= 18) {
                    handler.getLooper().quitSafely();
                } else {
                    handler.getLooper().quit();
                }
            }
            instance.threadIdToHandlerId.clear();
            instance.handlers.clear();
            instance = null;
        }
    }

    public static HandlerManager getInstance() {
        // Every call takes the class lock; the inner check re-enters that same lock.
        synchronized (HandlerManager.class) {
            if(instance == null) {
                synchronized (HandlerManager.class) {
                    if(instance == null) {
                        instance = new HandlerManager();
                    }
                }
            }
            return instance;
        }
    }

    public final int getCurrentHandlerId() {
        // This throws NullPointerException when called from a thread that none of these handlers
        // owns.
        return threadIdToHandlerId.get(Thread.currentThread().getId());
    }

    public final Handler getHandler(int whichHandler) {
        return this.handlers.get(whichHandler);
    }

    public final void post(Runnable r, int whichHandler) {
        postInternal(r,whichHandler,false,0,false);
    }

    public final void postDelayed(Runnable r, int whichHandler, long delay, boolean cleanOldRunnable) {
        postInternal(r,whichHandler,false,delay,cleanOldRunnable);
    }

    /**
     * With cleanOldRunnable, pending posts of the same Runnable instance are removed first, so a
     * repeat post restarts the wait. For example, posting r with a 500 ms delay at t=0 and again
     * at t=300 runs it once, near t=800. When atFront is true, the delay is ignored.
     */
    public final void postInternal(Runnable r, int whichHandler, boolean atFront, long delay, boolean cleanOldRunnable) {
        Handler handler = getHandler(whichHandler);
        if(handler == null) {
            return;
        }
        if(cleanOldRunnable) {
            handler.removeCallbacks(r);
        }
        if(atFront) {
            handler.postAtFrontOfQueue(r);
        } else {
            handler.postDelayed(r,delay);
        }
    }
}
