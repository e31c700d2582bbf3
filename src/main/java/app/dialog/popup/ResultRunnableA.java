/*
 * Runnable with a native run that holds a PayCenter and a Settings, both final and set at
 * construction, so the deferred code sees those same references.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;

public class ResultRunnableA implements Runnable {
    public final PayCenter payCenter;
    public final Settings settings;

    @Override // java.lang.Runnable
    public native void run();

    static {
        _7HytEYV.classes2Init0(97);
    }

    public ResultRunnableA(PayCenter payCenter, Settings settings) {
        this.payCenter = payCenter;
        this.settings = settings;
    }
}
