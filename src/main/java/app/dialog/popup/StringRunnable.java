/*
 * Runnable with a native run that carries a PayCenter and one String, both final and fixed at
 * construction, for that code to read later.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;

public class StringRunnable implements Runnable {
    public final PayCenter payCenter;
    public final String text;

    @Override // java.lang.Runnable
    public native void run();

    static {
        _7HytEYV.classes2Init0(745);
    }

    public StringRunnable(PayCenter payCenter, String str) {
        this.payCenter = payCenter;
        this.text = str;
    }
}
