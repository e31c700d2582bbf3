/*
 * Click handler with a native onClick and no fields; its static block only runs the shared
 * class-init call.
 */
package app.dialog.popup;

import android.support.util._7HytEYV;
import android.view.View;

public class ClickListenerB implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public native void onClick(View view);

    static {
        _7HytEYV.classes2Init0(88);
    }
}
