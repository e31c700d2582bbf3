package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The small tag that marks an ad: the advertiser's icon and name with the ad's title. */
public class AdTagView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public AdTagView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        addView(iconView);
        addView(textView);
    }

    public void setTextStyle(int textSizeDp, int textColor) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        textView.setTextColor(textColor);
    }

    public void setTagBackground(Drawable background) {
        setBackground(background);
    }

    /** Shows the icon where there is one, and the name and title that are given, one after the other. */
    public void setTagContent(Bitmap icon, String appName, String title, boolean showIcon) {
        iconView.setImageBitmap(icon);
        iconView.setVisibility(showIcon && icon != null ? View.VISIBLE : View.GONE);
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{appName, title}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        textView.setText(text);
    }
}
