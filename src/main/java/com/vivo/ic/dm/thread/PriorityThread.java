/*
 * Thread offering the standard Thread constructors. Its run first lowers its own Android thread
 * priority to background when the shared highPriority flag is set, then runs its target as usual.
 * ThreadManager's pool threads and PriorityHandlerThread both consult this same flag.
 */
package com.vivo.ic.dm.thread;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import com.vivo.ic.VLog;

public class PriorityThread extends Thread {

    private static final String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 171);

    /**
     * Global switch read by each PriorityThread when it starts running and by
     * PriorityHandlerThread at construction. It is false by default.
     */
    public static boolean highPriority = false;

    public PriorityThread() {
    }

    public PriorityThread(Runnable target) {
        super(target);
    }

    public PriorityThread(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public PriorityThread(String name) {
        super(name);
    }

    public PriorityThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public PriorityThread(ThreadGroup group, Runnable target, String name,
                          long stackSize) {
        super(group, target, name, stackSize);
    }

    @Override
    public void run() {
        if (highPriority) {
            //设置独立线程的线程优先级
            try {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            } catch (Exception e) {
                VLog.i(StringDecoder.decode(new byte[]{}, 57),
                        StringDecoder.decode(new byte[]{}, 172) + e.getMessage());
            }
        }
        super.run();
    }
}
