/*
 * View touch listener that keeps a VideoAgent and a View from construction. onTouch is native, and
 * under the Android contract its boolean result tells whether the event was consumed.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;
import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {
    public final VideoAgent agent;
    public final View view;

    static {
        _7HytEYV.classes2Init0(671);
    }

    public TouchListener(VideoAgent agent, View view) {
        this.agent = agent;
        this.view = view;
    }

    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
