/*
 * A Runnable that pairs an AdLifecycle with one AdItem, both set once in the constructor, and
 * leaves every action to the native run method.
 */
package app.ads.lifecycle;

import ad.banner.internal.AdItem;

import android.support.util._7HytEYV;

public class ListenerTask implements Runnable {
    public final AdLifecycle lifecycle;
    public final AdItem item;

    // initialises the native part of this class
    static {
        _7HytEYV.classes2Init0(354);
    }

    public ListenerTask(AdLifecycle lifecycle, AdItem item) {
        this.lifecycle = lifecycle;
        this.item = item;
    }

    @Override
    public native void run();
}
