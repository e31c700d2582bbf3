/* Stand-in for the ad SDK's template renderer (com.vivo.advv): a node that holds other nodes,
 * shown by a FrameLayout with the children's views. */
package com.vivo.advv.vaf.virtualview.core;

import android.widget.FrameLayout;

import com.vivo.advv.vaf.framework.VafContext;

import java.util.ArrayList;
import java.util.List;

public class Layout extends NativeViewBase {
    private final List<ViewBase> children = new ArrayList<>();

    public Layout(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new FrameLayout(context.forViewConstruction());
    }

    public void addView(ViewBase child) {
        children.add(child);
        if (child.getNativeView() != null) {
            ((FrameLayout) __mNative).addView(child.getNativeView());
        }
    }

    public List<ViewBase> getSubViews() {
        return children;
    }

    @Override
    public ViewBase findViewBaseByName(String name) {
        ViewBase found = super.findViewBaseByName(name);
        for (int i = 0; found == null && i < children.size(); i++) {
            found = children.get(i).findViewBaseByName(name);
        }
        return found;
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        super.onParseValueFinished(scaleFactor);
        for (ViewBase child : children) {
            child.onParseValueFinished(scaleFactor);
        }
    }
}
