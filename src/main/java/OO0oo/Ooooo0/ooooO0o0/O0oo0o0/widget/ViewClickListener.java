/*
 * A click listener with no fields of its own; its onClick handler is implemented natively.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {
    static {
        _7HytEYV.classes2Init0(402);
    }

    public ViewClickListener(AdCardView owner) {
    }

    @Override
    public native void onClick(View v);
}
