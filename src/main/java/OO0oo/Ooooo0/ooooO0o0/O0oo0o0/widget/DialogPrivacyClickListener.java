/*
 * A click listener bound to one PermissionDialogView, which is kept in the final dialog field for
 * the natively implemented onClick; each instance serves the one dialog it was built with.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public class DialogPrivacyClickListener implements View.OnClickListener {
    public final PermissionDialogView dialog;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(158);
    }

    public DialogPrivacyClickListener(PermissionDialogView view) {
        this.dialog = view;
    }

    @Override
    public native void onClick(View view);
}
