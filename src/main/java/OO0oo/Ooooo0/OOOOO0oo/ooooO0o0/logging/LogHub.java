/*
 * A logging entry point reached through getInstance. It holds an optional Logger plus a LogBridge
 * created with each hub, and exposes tag registration, enabling and dispatchLog in the same shapes
 * as LogBridge and Logger.
 */
package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.logging;

import android.support.util._7HytEYV;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogHub
{

    public Logger logger;
    public LogBridge bridge = new LogBridge();
    public static ReentrantLock lock;
    /**
     * volatile makes a written instance visible to all threads at once; the static lock is
     * available to guard its creation.
     */
    public static volatile LogHub instance;

    public static native LogHub getInstance();

    public native void registerTags(List<String> tags);

    public native void setEnabled(boolean status);

    public native void dispatchLog(int priority, String tag, String message, Throwable throwable);

    static {
    	_7HytEYV.classes2Init0(121);
        lock = new ReentrantLock();
    }
}
