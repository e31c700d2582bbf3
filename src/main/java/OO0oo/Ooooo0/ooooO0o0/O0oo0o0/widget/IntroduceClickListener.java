/*
 * A final click listener bound to an AppInfoView rather than an AdCardView like the sibling
 * listeners; the native onClick reaches that view through owner.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public final class IntroduceClickListener implements View.OnClickListener {
    public final AppInfoView owner;

    static {
        _7HytEYV.classes2Init0(736);
    }

    public IntroduceClickListener(AppInfoView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View v);
}
