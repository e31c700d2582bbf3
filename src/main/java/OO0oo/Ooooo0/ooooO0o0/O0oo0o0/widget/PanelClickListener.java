package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.support.util._7HytEYV;
import android.view.View;

public final class PanelClickListener implements View.OnClickListener {

    public final AppInfoView panel;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(787);
    }

    public PanelClickListener(AppInfoView panel) {
        this.panel = panel;
    }

    @Override
    public final native void onClick(View v);
}
