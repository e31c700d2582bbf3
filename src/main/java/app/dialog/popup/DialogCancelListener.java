/*
 * Click handler with a native onClick that keeps only the Dialog it was built with, so the click
 * code can reach that dialog.
 */
package app.dialog.popup;

import android.app.Dialog;
import android.support.util._7HytEYV;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public native void onClick(View view);

    static {
        _7HytEYV.classes2Init0(632);
    }

    /**
     * The PayCenter argument is accepted but not stored; onClick can see only the dialog field.
     */
    public DialogCancelListener(PayCenter payCenter, Dialog dialog) {
        this.dialog = dialog;
    }
}
