package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.ViewTreeObserver;

import com.media.MediaView;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MediaView adData;
    public final PermissionDialogView dialog;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(303);
    }

    public PreDrawListener(PermissionDialogView view, MediaView adData) {
        this.dialog = view;
        this.adData = adData;
    }

    /**
     * Under ViewTreeObserver, returning false cancels the current drawing pass and returning true
     * lets it go ahead.
     */
    @Override
    public native boolean onPreDraw();
}
