/* Stand-in for the ad SDK's template renderer (com.vivo.advv): the Android view that shows a
 * template's root node. No template is loaded here, so no node event is sent from it. */
package com.vivo.advv.vaf.virtualview.core;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;

public class Container extends FrameLayout implements IContainer {
    private ViewBase virtualView;

    public Container(Context context, VafContext vafContext) {
        super(context);
    }

    public void setVirtualView(ViewBase root) {
        removeAllViews();
        virtualView = root;
        if (root != null && root.getNativeView() != null) {
            addView(root.getNativeView());
        }
    }

    @Override
    public ViewBase getVirtualView() {
        return virtualView;
    }
}
