package com.vivo.mobilead.unified.base.callback;

import android.view.View;

import com.vivo.mobilead.model.AdConfig;

/** Told of a click on a part of an ad, with what is known about the click. */
public interface ADWidgetClickListener {
    void onClick(View view, AdConfig adConfig);
}
