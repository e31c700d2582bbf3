/*
 * A Runnable that pairs an AdLifecycle with one key string, both fixed at construction, for its
 * native run method to act on.
 */
package app.ads.lifecycle;

import android.support.util._7HytEYV;

public class KeyAddTask implements Runnable {
    public final AdLifecycle lifecycle;
    public final String key;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(93);
    }

    public KeyAddTask(AdLifecycle lifecycle, String key) {
        this.lifecycle = lifecycle;
        this.key = key;
    }

    @Override
    public native void run();
}
