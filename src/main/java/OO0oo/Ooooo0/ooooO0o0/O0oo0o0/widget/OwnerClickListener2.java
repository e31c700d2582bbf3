/*
 * Click listener whose onClick is native; it keeps the AdCardView passed at construction so that
 * native code can act on it.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public final class OwnerClickListener2 implements View.OnClickListener {
    public final AdCardView owner;

    static {
        _7HytEYV.classes2Init0(208);
    }

    public OwnerClickListener2(AdCardView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View view);
}
