/*
 * Provides a static logging facade with tag, message and argument overloads whose bodies are
 * empty. The exceptions are logDebug, which forwards to logErrorWithCause with a null cause, and
 * format, which returns "" for any Loggable.
 */
package ad.sdk.core.util;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import ad.sdk.core.base.internal.trace.model.Loggable;

public class Logger {
    static {
        new ReentrantReadWriteLock();
    }

    public static void logVerbose(String tag, String message, Object... args) {
    }

    public static void logDebug(String tag, String message) {
        logErrorWithCause(tag, message, null);
    }

    public static void logInfo(String tag) {
    }

    public static void logWarn(String tag, String message) {
    }

    public static void logError(String tag, Throwable throwable) {
    }

    public static void logErrorWithCause(String tag, String message, Throwable throwable) {
    }

    public static void logFormatted(String tag, Object... args) {
    }

    public static String format(Loggable loggable) {
        return "";
    }
}
