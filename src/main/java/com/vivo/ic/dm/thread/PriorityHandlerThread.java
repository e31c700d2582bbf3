/*
 * HandlerThread whose one-argument constructor picks the Android thread priority from
 * PriorityThread.highPriority: background when the flag is set, default otherwise. The flag is
 * read once at construction, so later changes do not affect threads already built. The
 * two-argument constructor ignores the flag.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecryptor;

import android.os.HandlerThread;
import android.os.Process;

import com.vivo.ic.VLog;

public class PriorityHandlerThread extends HandlerThread {
    private static final String TAG = null;

    public PriorityHandlerThread(String name) {
        super(name, isHighPriority(name) ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_DEFAULT);
    }

    private static boolean isHighPriority(String name) {
        boolean ret = PriorityThread.highPriority;
        VLog.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 1),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 12) + ret +
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 240) + name);
        return ret;
    }

    public PriorityHandlerThread(String name, int priority) {
        super(name, priority);
    }
}
