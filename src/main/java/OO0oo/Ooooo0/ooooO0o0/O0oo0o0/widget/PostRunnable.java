/*
 * A Runnable that holds one AdCardView, so native work on that card can run later, when run() is
 * invoked.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;

public class PostRunnable implements Runnable {
    public final AdCardView owner;

    static {
        _7HytEYV.classes2Init0(377);
    }

    public PostRunnable(AdCardView owner) {
        this.owner = owner;
    }

    @Override
    public native void run() ;
}
