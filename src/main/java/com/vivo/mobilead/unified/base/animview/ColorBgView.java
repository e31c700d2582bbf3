/*
 * Draws a solid-color virtual view. The builder creates it, and the constructor wraps a
 * ColorNativeView as the native view. The color comes from a fixed default or from integer
 * attribute 94842723, and is pushed to the native view when set and again when parsing finishes.
 */
package com.vivo.mobilead.unified.base.animview;

import app.crypto.StringDecryptor;

import android.graphics.Color;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

public class ColorBgView extends NativeViewBase {

    /**
     * Default color, parsed once per instance and replaced whenever setAttribute receives key
     * 94842723.
     */
    private int color = Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 95));

    private ColorNativeView nativeColorView;

    public static class ColorBgViewBuilder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new ColorBgView(context, viewCache);
        }
    }

    public ColorBgView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        nativeColorView = new ColorNativeView(context.forViewConstruction());
        __mNative = nativeColorView;
    }

    public void setOpacity(float opacity) {
        nativeColorView.applyOpacity(opacity);
    }

    @Override
    public void onParseValueFinished(float widthMS) {
        super.onParseValueFinished(widthMS);
        // Reapplies the stored color after the base class finishes parsing, so the last value set
        // wins.
        nativeColorView.applyColor(color);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (94842723 == key) {
                color = value;
                nativeColorView.applyColor(value);
            } else {
                ret = false;
            }
        }
        return ret;
    }
}
