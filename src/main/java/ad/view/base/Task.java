/*
 * A Runnable bound to one BaseAdView, fixed at construction; its run() body is native.
 */
package ad.view.base;

import android.support.util._7HytEYV;

public class Task implements Runnable {
    public final BaseAdView adView;

    static {
        _7HytEYV.classes2Init0(678);
    }

    public Task(BaseAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void run();
}
