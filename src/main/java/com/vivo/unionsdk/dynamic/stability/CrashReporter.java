/*
 * Logs a throwable and, once register has stored an application context, sends it as an sdk_crash
 * event with the fatal flag and the stack trace as text. register also chains an
 * uncaught-exception handler that reports fatally before passing on to the handler installed
 * before it.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;
import android.util.Log;

import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

/** Reports the SDK's own failures (and, once registered, uncaught ones) as report events. */
public class CrashReporter {
    private static final String EVENT = "sdk_crash";
    private static final CrashReporter INSTANCE = new CrashReporter();
    private Context context;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void register(Context ctx) {
        context = ctx.getApplicationContext();
        // Captured before replacing, so the previous handler, for example the platform's crash
        // handler, still runs after the report.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                report(e, true);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }

    public void report(Throwable e, boolean fatal) {
        LOG.e("CrashReporter", "fatal=" + fatal, e);
        // Before register is called, a report is only logged, because there is no context to send
        // it with.
        if (context != null) {
            ReportHelper.reportEvent(context, EVENT, String.valueOf(fatal), Log.getStackTraceString(e));
        }
    }

    public void reportCrash(Throwable e, boolean fatal) {
        report(e, fatal);
    }
}
