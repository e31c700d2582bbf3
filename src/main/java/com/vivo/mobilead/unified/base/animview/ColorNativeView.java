/*
 * A plain View whose background color and alpha are set through applyColor and applyOpacity; it
 * keeps no state of its own.
 */
package com.vivo.mobilead.unified.base.animview;

import android.content.Context;
import android.view.View;

/**
 * ColorBgView 的原生控件：一块纯色
 */
public class ColorNativeView extends View {
    public ColorNativeView(Context context) {
        super(context);
    }

    public void applyColor(int color) {
        setBackgroundColor(color);
    }

    public void applyOpacity(float opacity) {
        setAlpha(opacity);
    }
}
