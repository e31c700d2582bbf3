/*
 * Runnable that pairs a RewardAdListener with a message string. Both are final, so they are fixed
 * when the task is created and are read by the native run.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;

public class ErrorRunnable implements Runnable {
    public final RewardAdListener listener;
    public final String message;

    static {
        _7HytEYV.classes2Init0(28);
    }

    public ErrorRunnable(RewardAdListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public native void run();
}
