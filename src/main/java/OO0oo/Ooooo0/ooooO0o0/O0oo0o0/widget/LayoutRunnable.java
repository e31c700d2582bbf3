package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.widget.RelativeLayout;

public class LayoutRunnable implements Runnable {
    public final RelativeLayout layout;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(602);
    }

    public LayoutRunnable(PermissionDialogView view, RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public native void run();
}
