/*
 * Global layout listener whose constructor takes a VideoAgent but stores nothing. The native
 * onGlobalLayout therefore gets no agent reference from this object.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    static {
        _7HytEYV.classes2Init0(731);
    }

    public LayoutListener(VideoAgent agent){

    }

    @Override
    public native void onGlobalLayout();
}
