/* Stand-in for the ad SDK's template renderer (com.vivo.advv): a template node. Nodes take their
 * attributes by id (see StringLoader), have a template visibility (0 invisible, 1 visible,
 * 2 gone), a name to be found by, and an action with its parameters that a click reports. Here
 * every node shows through a plain Android view (NativeViewBase); nothing is drawn by the node. */
package com.vivo.advv.vaf.virtualview.core;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

public abstract class ViewBase {
    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    protected static final int KEY_NAME = "name".hashCode();
    protected static final int KEY_ACTION = "action".hashCode();
    protected static final int KEY_ACTION_PARAM = "actionParam".hashCode();
    protected static final int KEY_VISIBILITY = "visibility".hashCode();
    protected static final int KEY_GRAVITY = "gravity".hashCode();
    protected static final int KEY_CLICKABLE = "clickable".hashCode();
    protected static final int KEY_AUTO_DL = "autoDL".hashCode();

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected float mScaleFactor = 1f;
    protected int mGravity;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected int mVisibility = 1;
    protected String mName;
    protected String mAction;
    protected String mActionParam;
    protected boolean mClickable;
    protected boolean mClick2;
    protected boolean mAutoDL;

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public boolean setAttribute(int key, String value) {
        if (key == KEY_NAME) {
            mName = value;
        } else if (key == KEY_ACTION) {
            mAction = value;
        } else if (key == KEY_ACTION_PARAM) {
            mActionParam = value;
        } else {
            return false;
        }
        return true;
    }

    public boolean setAttribute(int key, int value) {
        if (key == KEY_VISIBILITY) {
            setVisibility(value);
        } else if (key == KEY_GRAVITY) {
            mGravity = value;
        } else if (key == KEY_CLICKABLE) {
            mClickable = value > 0;
        } else if (key == KEY_AUTO_DL) {
            mAutoDL = value > 0;
        } else {
            return false;
        }
        return true;
    }

    /**
     * Float attributes are refused for every key in this stub, as are the rp and px ones below, so
     * any such attribute reads as unknown.
     */
    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }

    public boolean setPXAttribute(int key, int value) {
        return false;
    }

    /** Called once all attributes are set, with the template's scale. */
    public void onParseValueFinished(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }

    public float rp2px(double rp) {
        return mContext == null ? (float) rp : mContext.getViewManager().rp2px(rp);
    }

    public void reset() {
    }

    public String getName() {
        return mName;
    }

    public ViewBase findViewBaseByName(String name) {
        return name != null && name.equals(mName) ? this : null;
    }

    public String getAction() {
        return mAction;
    }

    public String getActionParam() {
        return mActionParam;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public boolean isClick2() {
        return mClick2;
    }

    public boolean isAutoDL() {
        return mAutoDL;
    }

    public boolean isRtl() {
        View view = getNativeView();
        return view != null && view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int visibility) {
        mVisibility = visibility;
        View view = getNativeView();
        if (view != null) {
            view.setVisibility(visibility == 1 ? View.VISIBLE : visibility == 2 ? View.GONE : View.INVISIBLE);
        }
    }

    public int decideFinalVisibility() {
        return mVisibility;
    }

    public void setAutoDimX(int autoDimX) {
    }

    public void setAutoDimY(int autoDimY) {
    }

    public void setShaderPaint(Paint paint) {
        View view = getNativeView();
        if (view != null) {
            android.graphics.drawable.ShapeDrawable drawable = new android.graphics.drawable.ShapeDrawable();
            drawable.getPaint().set(paint);
            view.setBackground(drawable);
        }
    }

    public void setBackgroundImg(Bitmap bitmap) {
        View view = getNativeView();
        if (view != null) {
            view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
        }
    }

    public View getNativeView() {
        return null;
    }

    public int getComMeasuredWidth() {
        View view = getNativeView();
        return view == null ? 0 : view.getMeasuredWidth();
    }

    public int getComMeasuredHeight() {
        View view = getNativeView();
        return view == null ? 0 : view.getMeasuredHeight();
    }
}
