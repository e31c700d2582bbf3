/*
 * Click handler whose onClick body is native; it keeps the PayCenter passed to its constructor so
 * that code can reach it.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;
import android.view.View;

public class ClickListenerA implements View.OnClickListener {
    public final PayCenter payCenter;

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);

    static {
        _7HytEYV.classes2Init0(499);
    }

    public ClickListenerA(PayCenter payCenter) {
        this.payCenter = payCenter;
    }
}
