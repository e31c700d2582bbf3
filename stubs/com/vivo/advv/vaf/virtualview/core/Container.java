/* Stand-in for the ad SDK's template renderer (com.vivo.advv): the Android view that shows a
 * node tree. A click on a node with an action is sent to the context's event manager as a click
 * event (type 0), with the touch's coordinates. */
package com.vivo.advv.vaf.virtualview.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.event.EventData;

public class Container extends FrameLayout implements IContainer {
    private final VafContext vafContext;
    private ViewBase virtualView;
    private int rawX;
    private int rawY;
    private int x;
    private int y;

    public Container(Context context, VafContext vafContext) {
        super(context);
        this.vafContext = vafContext;
    }

    public void setVirtualView(ViewBase root) {
        removeAllViews();
        virtualView = root;
        if (root != null && root.getNativeView() != null) {
            addView(root.getNativeView());
            attachClicks(root);
        }
    }

    private void attachClicks(final ViewBase node) {
        final View view = node.getNativeView();
        if (view != null && !TextUtils.isEmpty(node.getAction())) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventData data = new EventData(node, v, Container.this);
                    data.rawX = rawX;
                    data.rawY = rawY;
                    data.x = x;
                    data.y = y;
                    vafContext.getEventManager().emitEvent(0, data);
                }
            });
        }
        if (node instanceof Layout) {
            for (ViewBase child : ((Layout) node).getSubViews()) {
                attachClicks(child);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            rawX = (int) ev.getRawX();
            rawY = (int) ev.getRawY();
            x = (int) ev.getX();
            y = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ViewBase getVirtualView() {
        return virtualView;
    }
}
