/*
 * A TextView whose background is either a solid color with its own radius at each corner, or a
 * bitmap. The corner setters only fill radii, and setTvBg reads that array, so they have to run
 * before setTvBg to shape the drawable it builds.
 */
package com.vivo.mobilead.unified.base.animview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * RichTextView 的原生文本控件：圆角纯色背景或图片背景
 */
public class RichTextNative extends TextView {
    /**
     * Eight values, an x and a y radius for each corner, in the order that
     * GradientDrawable.setCornerRadii expects: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];

    public RichTextNative(Context context) {
        super(context);
    }

    /**
     * Ignored: the call has no effect on how the bitmap background is drawn.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
    }

    public void applyTextSize(int unit, float size) {
        setTextSize(unit, size);
    }

    public void applyTypeface(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void applyLineSpacing(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }

    public void setBorderTopLeftRadius(int radius) {
        radii[0] = radii[1] = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        radii[2] = radii[3] = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        radii[4] = radii[5] = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        radii[6] = radii[7] = radius;
    }

    /** 纯色背景，0 为无背景 */
    public void setTvBg(int color) {
        // Color 0 is fully transparent, so it clears the background instead of building a
        // drawable.
        if (color == 0) {
            setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(radii);
        setBackground(drawable);
    }

    public void setPicBg(Bitmap bitmap) {
        // A null bitmap leaves the current background as it is.
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public void setPicBgData(byte[] data, File file) {
        // The byte array wins when it decodes. The file is read only when data is null or will not
        // decode; if both fail, the background is left unchanged.
        Bitmap bitmap = data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        if (bitmap == null && file != null) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        setPicBg(bitmap);
    }
}
