package app.dialog.base;

import android.app.Dialog;
import android.content.Context;

/** The shell's dialog base (the loading dialog is one). */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
