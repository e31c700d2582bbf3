/*
 * Adapter for app.ad.platform.bridge.TouchCallback. It shares that interface's simple name, so the
 * interface must be written in full here. MotionEvents reach its native callback, which has the
 * stored RewardAdListener available.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;
import android.view.MotionEvent;

public class TouchCallback implements app.ad.platform.bridge.TouchCallback {
    public final RewardAdListener listener;

    static {
        _7HytEYV.classes2Init0(225);
    }

    public TouchCallback(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public native void ooooO0o0(MotionEvent event);
}
