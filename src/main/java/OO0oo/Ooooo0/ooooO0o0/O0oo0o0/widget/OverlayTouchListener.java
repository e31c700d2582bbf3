package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.MotionEvent;
import android.view.View;

public class OverlayTouchListener implements View.OnTouchListener {

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(318);
    }

    public OverlayTouchListener(PermissionDialogView dialog) {
    }

    /**
     * Under View.OnTouchListener, returning true consumes the event and stops further handling.
     */
    @Override
    public native boolean onTouch(View v, MotionEvent event);
}
