package app.ad.platform.bridge;

import android.view.MotionEvent;

/**
 * Hears the touch events on a shown ad.
 */
public interface TouchCallback {
    void ooooO0o0(MotionEvent event);
}
