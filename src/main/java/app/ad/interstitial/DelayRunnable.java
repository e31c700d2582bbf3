/*
 * Runnable that carries a RewardAdListener to a later run. Its only behavior is the native run.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;

public class DelayRunnable implements Runnable {
    public final RewardAdListener listener;

    static {
        _7HytEYV.classes2Init0(25);
    }

    public DelayRunnable(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void run();
}
