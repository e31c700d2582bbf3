/*
 * Holds the PermissionDialogView that an action button belongs to in owner, so the natively
 * implemented onClick can reach it; the static block runs before any instance exists.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {

    public final PermissionDialogView owner;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(198);
    }

    public DialogActionClickListener(PermissionDialogView dialogView) {
        this.owner = dialogView;
    }

    @Override
    public final native void onClick(View v);
}
