/*
 * A click listener for a PermissionDialogView whose onClick is implemented natively; the class has
 * no fields, so instances carry no Java state.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public class DialogPermissionClickListener implements View.OnClickListener {

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(487);
    }

    public DialogPermissionClickListener(PermissionDialogView dialog) {

    }

    @Override
    public native void onClick(View v);
}
