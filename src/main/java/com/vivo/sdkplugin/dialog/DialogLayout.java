/*
 * Builds a vertical card in its constructor: padding and corner radius scale with screen density,
 * the title and message stack above a row of two equal-width buttons, and callers reach each text
 * view through its getter.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The SDK dialogs' layout, built in code: a title, a message and two buttons on a light card. */
public class DialogLayout extends LinearLayout {
    private final TextView titleTextView;
    private final TextView contentView;
    private final TextView leftButton;
    private final TextView rightButton;

    public enum DialogLayoutStyle {
        DEFAULT
    }

    public DialogLayout(Context context) {
        this(context, DialogLayoutStyle.DEFAULT);
    }

    public DialogLayout(Context context, DialogLayoutStyle style) {
        super(context);
        setOrientation(VERTICAL);
        // 16dp in pixels, truncated: density 2.0 gives 32px and 1.5 gives 24px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        // Half the padding, so the corners round at 8dp.
        card.setCornerRadius(pad / 2f);
        setBackground(card);
        // setTextSize with one argument takes sp, so 18 here is 18sp.
        titleTextView = text(context, 18, Color.BLACK);
        contentView = text(context, 15, Color.DKGRAY);
        addView(titleTextView);
        addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        leftButton = text(context, 16, Color.GRAY);
        rightButton = text(context, 16, Color.rgb(0x41, 0x6f, 0xfc));
        // Width 0 with weight 1 for each button splits the row evenly between them.
        LayoutParams half = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        buttons.addView(leftButton, half);
        // A copy of the params, so each button keeps its own LayoutParams object.
        buttons.addView(rightButton, new LayoutParams(half));
        addView(buttons);
    }

    private static TextView text(Context context, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        // 300dp as pixels, for example 900px at density 3, while the height wraps the content.
        int width = (int) (300 * getResources().getDisplayMetrics().density);
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
