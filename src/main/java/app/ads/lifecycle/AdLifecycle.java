/*
 * Watches every activity lifecycle event of the SDK's application and keeps two key sets, a
 * counter and two flags for its native methods to work on. The Java side only registers the
 * callbacks, runs o0OOooo and writes one log entry during construction. All the other logic,
 * including every lifecycle callback, is native. The three static handle methods only pass an
 * explicit instance on to native instance methods. The Runnable tasks in this package each hold an
 * instance so that work on it can be posted.
 */
package app.ads.lifecycle;

import ad.banner.internal.AdItem;
import app.nativebridge.storage.HandlerBridge;
import app.nativebridge.storage.Logger;
import app.sdk.engine.SdkManager;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.util._7HytEYV;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

public class AdLifecycle implements Application.ActivityLifecycleCallbacks {
    public static AdLifecycle instance;

    /**
     * HashSet is not synchronized, so access from both the main handler and the scheduler needs
     * outside locking, and lock is the shared monitor object for that.
     */
    public final Set<String> pendingKeys = new HashSet<>();
    public final Object lock = new Object();
    public final Set<String> loadedKeys = new HashSet<>();

    /**
     * Field initialisers run before the constructor body, so mainHandler and appContext are
     * already set when registration and o0OOooo run.
     */
    public final Handler mainHandler = HandlerBridge.getMainHandler();
    /**
     * No Java code here assigns this, so it is null after construction unless a native method sets
     * it.
     */
    public ScheduledExecutorService scheduler;

    public String currentKey;
    /**
     * Evaluated at construction; if SdkManager has no application yet, the chained calls throw and
     * no instance is created.
     */
    public Context appContext = SdkManager.getSharedInstance().getApplication().getApplicationContext();

    /**
     * Java defaults apply: the counter starts at zero and both flags start false.
     */
    public int pendingCount = 0;
    public boolean paused = false;
    public boolean initialized = false;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(270);
    }

    public AdLifecycle() {
        // Registration comes first, so the instance already receives lifecycle events when the
        // native o0OOooo runs.
        SdkManager.getSharedInstance().getApplication().registerActivityLifecycleCallbacks(this);
        o0OOooo();
        Logger.log(StringDecryptor.decodeAndDecrypt(new byte[]{}, 162),
                StringDecoder.decode(new byte[]{}, 248));
    }

    /**
     * Static forwarders take the instance as an argument, so lifecycle must be non-null or the
     * call throws NullPointerException.
     */
    public static void handleItem(AdLifecycle lifecycle, AdItem item) {
        lifecycle.O0oo0o0(item);
    }

    public static void handleKey(AdLifecycle lifecycle, String key) {
        lifecycle.Ooooo0(key);
    }

    public static void handlePending(AdLifecycle lifecycle) {
        lifecycle.ooooO0o0();
    }

    public static native AdLifecycle oo0O0O0();

    public final native int O0O0OOo0();

    public final native void O0OOOO0(String key);

    public final native void O0oo0o0(AdItem item);

    public final native void OO();

    public final native boolean OOo0Oo();

    public final native void Oo0O0o0(String key);

    public final native void Ooooo0(String key);

    public final native void o0OOooo();

    public final native void o0o0ooO0(String key, AdItem item);

    public native boolean o0ooooo(Context context, String key);

    public final native void oO0(AdItem item);

    public final native int oO0o0O();

    public final native void oOOooO();

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityDestroyed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    public native void ooo0O0(AdItem item);

    public final native boolean ooo0Oo0();

    public native boolean ooooO0O0(String key);

    public final native void ooooO0o0();
}
