/*
 * A Runnable that captures a manager, an ad item, a container and an event listener when it is
 * built, so the show can happen later, when run() is invoked. The four fields are final, so a task
 * always acts on what it captured, and run is native.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.manager;

import ad.banner.internal.AdContainer;
import ad.banner.internal.AdItem;
import ad.view.base.AdEventListener;

import android.support.util._7HytEYV;

public class ShowTask implements Runnable {
    public final  AdItem adItem;
    public final  AdContainer container;
    public final  AdEventListener listener;
    public final  NativeAdManager manager;

    static {
        _7HytEYV.classes2Init0(900);
    }

    public ShowTask(NativeAdManager manager, AdItem adItem, AdContainer container, AdEventListener listener) {
        this.manager = manager;
        this.adItem = adItem;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public native void run();
}
