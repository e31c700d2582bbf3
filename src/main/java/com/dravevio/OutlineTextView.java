/*
 * A TextView that builds a second TextView from the same context, attributes and style, then hands
 * init, layout params, measuring, layout and drawing to native methods. Each constructor creates
 * the inner view before it calls init.
 */
package com.dravevio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.util._7HytEYV;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    /**
     * Built in every constructor from the same arguments given to super, so it exists before init
     * runs.
     */
    private TextView outlineTextView;
    /**
     * Outline defaults: black color and a stroke width of 10.
     */
    private int mOutlineTextColor = Color.BLACK;
    private int mOutLineStrokeWidth = 10;

    static {
        _7HytEYV.classes2Init0(956);
    }

    public OutlineTextView(Context context) {
        super(context);
        outlineTextView = new TextView(context);
        init(null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineTextView = new TextView(context, attrs);
        init(attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        outlineTextView = new TextView(context, attrs, defStyleAttr);
        init(attrs);
    }

    public native void init(AttributeSet attrs);

    @Override
    public native void setLayoutParams(ViewGroup.LayoutParams params);

    @Override
    public native void onDraw(Canvas canvas);

    @Override
    public native void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    @Override
    public native void onLayout (boolean changed, int left, int top, int right, int bottom);

}
