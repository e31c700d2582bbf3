/*
 * A global-layout listener for one AdCardView that carries a base rectangle (left, top, width and
 * height), a starting and ending scale, and a target size, all fixed when it is built. The native
 * onGlobalLayout works from these values.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Unlike the final fields, these four can change between onGlobalLayout calls, which the view
     * tree may fire many times. All four start at 0, and the explicit initializers on lastLeft and
     * lastTop match Java's default.
     */
    public int startTop;
    public int startLeft;
    public final AdCardView card;
    public final int baseLeft;
    public final int baseTop;
    public final int baseWidth;
    public final int baseHeight;
    public final float scaleFrom;
    public final float scaleTo;
    public final int targetWidth;
    public final int targetHeight;
    public int lastLeft=0;
    public int lastTop=0;

    static {
        _7HytEYV.classes2Init0(189);
    }

    public LayoutListener(AdCardView card,int baseLeft, int baseTop, int baseWidth, int baseHeight, float scaleFrom, float scaleTo, int targetWidth, int targetHeight) {
        this.card = card;
        this.baseLeft = baseLeft;
        this.baseTop = baseTop;
        this.baseWidth = baseWidth;
        this.baseHeight = baseHeight;
        this.scaleFrom = scaleFrom;
        this.scaleTo = scaleTo;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public native void onGlobalLayout();
}
