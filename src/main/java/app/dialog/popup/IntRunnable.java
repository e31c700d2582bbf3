/*
 * Runnable with a native run that carries a PayCenter and one int, both final and fixed at
 * construction, for that code to read later.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;

public class IntRunnable implements Runnable {
    public final PayCenter payCenter;
    public final int value;

    @Override // java.lang.Runnable
    public native void run();

    static {
        _7HytEYV.classes2Init0(543);
    }

    public IntRunnable(PayCenter payCenter, int i) {
        this.payCenter = payCenter;
        this.value = i;
    }
}
