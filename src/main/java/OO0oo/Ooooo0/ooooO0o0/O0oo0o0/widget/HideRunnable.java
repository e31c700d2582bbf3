/*
 * A Runnable that keeps the PermissionDialogView it was built with in a public final field, so its
 * native run body can act on that dialog when the task executes.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;

public class HideRunnable implements Runnable {
    public final PermissionDialogView dialog;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(245);
    }

    public HideRunnable(PermissionDialogView dialogView) {
        this.dialog = dialogView;
    }

    @Override
    public native void run();
}
