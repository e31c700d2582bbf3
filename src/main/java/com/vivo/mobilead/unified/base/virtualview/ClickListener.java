/*
 * Contract for template node clicks. TouchHelper calls onGestureClick with its action type as type
 * and the slide ratio as value. rawX/rawY are screen coordinates; x/y are relative to the view.
 */
package com.vivo.mobilead.unified.base.virtualview;

import com.vivo.ad.model.AdParams2;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * 模板节点的点击回调：普通点击、手势（滑动、摇一摇）点击、区域点击
 */
public interface ClickListener {
    void onClick(ViewBase view, boolean autoDownload, String clickUrl, int rawX, int rawY, int x, int y);

    void onGestureClick(ViewBase view, boolean autoDownload, String clickUrl, int type, double value, int rawX, int rawY,
            int x, int y);

    void onAreaClick(ViewBase view, AdParams2 area, boolean autoDownload);
}
