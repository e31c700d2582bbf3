package com.vivo.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;

/** The cover image over an ad's video; a click on it goes to the widget click listener. */
public class CoverView extends GifImageView {
    public CoverView(Context context) {
        super(context, 0);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onClick(View v) {
        if (widgetClickListener != null) {
            widgetClickListener.onClick(v, AdConfig.create(clickRawX, clickRawY, clickX, clickY, false, ClickType.CLICK).withView(v));
        }
    }
}
