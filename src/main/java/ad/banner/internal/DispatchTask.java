/*
 * Runnable that stores a NativeDispatcher, an AdItem and an AdCallback in final fields, so its
 * native run can be queued for later with all three fixed.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

public class DispatchTask implements Runnable {

    @Override
    native public void run();
    static {
        _7HytEYV.classes2Init0(957);
    }
    public DispatchTask(NativeDispatcher nativeProxy, AdItem ai, AdCallback listener) {
        this.nativeProxy = nativeProxy;
        this.ai = ai;
        this.listener = listener;
    }
    public final NativeDispatcher nativeProxy;
    public final AdItem ai;
    public final AdCallback listener;
}
