/*
 * A plain LinearLayout with nothing added, standing for a card's content area.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 广告卡片的内容区域
 */
public class AdContentLayout extends LinearLayout {
    public AdContentLayout(Context context) {
        super(context);
    }
}
