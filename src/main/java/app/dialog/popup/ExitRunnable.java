/*
 * Runnable whose run body is native; it keeps the PayCenter given at construction so that deferred
 * code can act on it.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;

public class ExitRunnable implements Runnable {
    public final PayCenter payCenter;

    @Override // java.lang.Runnable
    public native void run();

    static {
        _7HytEYV.classes2Init0(719);
    }

    public ExitRunnable(PayCenter payCenter) {
        this.payCenter = payCenter;
    }
}
