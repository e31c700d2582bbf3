/*
 * Handler that retires its thread after ten seconds with nothing scheduled. Every send of a real
 * message records the latest due time and drops any pending quit message. After each dispatch,
 * once that latest due time has passed, a quit message is scheduled ten seconds out. Handling the
 * quit asks ThreadManager to remove this handler by its thread name, which quits the looper.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.vivo.ic.VLog;

/**
 * 空闲时自动退出的handler
 */
public class IdleHandler extends Handler {
    private static final String TAG = null;
    private static final boolean DEBUG = true;
    private static final int IDLE_TIMEOUT_MS = 10000;  // 10 seconds
    private static final int QUIT_WHAT = -27;

    private boolean quit = false;

    /**
     * Latest due time, in uptime milliseconds, among the non-quit messages sent so far. It starts
     * at -1, so the first send always sets it.
     */
    private long lastScheduledTime = -1L;
    private final String threadName;

    public IdleHandler(String name, Looper looper) {
        super(looper);
        threadName = name;
        logMessage(StringDecoder.decode(new byte[]{}, 105));
    }


    private void scheduleQuit() {
        if (quit) {
            return;
        }

        // Example: messages are due at 5000 and 8000. After the 5000 dispatch, diff is -3000 and
        // nothing is scheduled. After the 8000 dispatch, diff is 0 and quit is queued for 18000;
        // any send due later than 8000 before then cancels it.
        long diff = SystemClock.uptimeMillis() - lastScheduledTime;
        logMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 16) + diff
                + StringDecryptor.decodeAndDecrypt(new byte[]{}, 236));
        if (diff >= 0) {
            removeMessages(QUIT_WHAT);
            sendEmptyMessageDelayed(QUIT_WHAT, IDLE_TIMEOUT_MS);
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        logMessage(StringDecoder.decode(new byte[]{}, 160) + msg.what);
        super.dispatchMessage(msg);
        // Quit is scheduled here rather than in handleMessage because Handler.dispatchMessage runs
        // posted runnables without reaching handleMessage.
        scheduleQuit();
    }

    @Override
    public void handleMessage(Message msg) {
        logMessage(StringDecryptor.decodeAndDecrypt(new byte[]{}, 161) + msg.what);
        if (msg.what == QUIT_WHAT) {
            // 退出handler
            ThreadManager.getInstance().removeHandler(threadName);

            removeMessages(QUIT_WHAT);
            // The flag is set before dispatchMessage calls scheduleQuit, so handling the quit
            // message does not queue another one.
            quit = true;
        } else {
            super.handleMessage(msg);
        }
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        logMessage(StringDecoder.decode(new byte[]{}, 230) + msg.what);
        // The quit message itself also passes through here. It is excluded so it neither moves the
        // due time nor removes itself.
        if (msg.what != QUIT_WHAT && lastScheduledTime < uptimeMillis) {
            lastScheduledTime = uptimeMillis;
            removeMessages(QUIT_WHAT);
        }
        return super.sendMessageAtTime(msg, uptimeMillis);
    }

    private void logMessage(String msg) {
        if (DEBUG) {
            String text = threadName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 36) + msg;
            VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 75), text);
        }
    }
}
