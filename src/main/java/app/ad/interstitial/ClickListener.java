/*
 * Click handler built with a VideoAgent, an AdItem and a boolean, all fixed at construction. Its
 * onClick is native.
 */
package app.ad.interstitial;

import android.support.util._7HytEYV;
import android.view.View;

import ad.banner.internal.AdItem;

public class ClickListener implements View.OnClickListener {
    public final AdItem item;
    public final boolean value;
    public final VideoAgent agent;

    static {
        _7HytEYV.classes2Init0(79);
    }

    public ClickListener(VideoAgent agent, AdItem item, boolean value) {
        this.agent = agent;
        this.item = item;
        this.value = value;
    }

    @Override
    public native void onClick(View v);
}
