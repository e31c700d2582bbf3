/*
 * A click listener tied to one AdActionView through the final owner field, so the native onClick
 * handler can reach that view.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final AdActionView owner;

    static {
        _7HytEYV.classes2Init0(634);
    }

    public ActionClickListener(AdActionView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v);
}
