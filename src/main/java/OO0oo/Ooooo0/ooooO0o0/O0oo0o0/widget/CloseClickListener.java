/*
 * A click listener tied to one AdCardView through the final owner field, so the native onClick
 * handler can reach that card.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final  AdCardView owner;

    static {
        _7HytEYV.classes2Init0(506);
    }

    public CloseClickListener(AdCardView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View v) ;
}
