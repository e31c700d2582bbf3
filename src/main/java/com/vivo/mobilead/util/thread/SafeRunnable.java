package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.Logger;

/** A task whose failure is logged instead of ending the thread that runs it: subclasses write {@link #safelyRun()}. */
public abstract class SafeRunnable implements Runnable {

    @Override
    public final void run() {
        try {
            safelyRun();
        } catch (Throwable t) {
            Logger.error("SafeRunnable", String.valueOf(t), t);
        }
    }

    public abstract void safelyRun();
}
