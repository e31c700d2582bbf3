/*
 * Turns a detected shake into a gesture click on a virtual-view node. onShake first stops the
 * ShakeManager's sensor listening, so later sensor events go unreported until resumeShake runs. It
 * then hands the node, its action string and the shake rate to the click listener.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AnimationModel;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.layout.VafUtils;
import com.vivo.mobilead.unified.base.virtualview.ClickListener;

/**
 * 摇一摇后作为手势点击交给节点的点击回调，一次展示只回调一次
 */
public class ShakeClickListener {
    private final ShakeManager shakeManager;
    private final ViewBase view;
    private final ClickListener clickListener;
    /**
     * The click downloads automatically when this flag or the node's own isAutoDL() is true.
     */
    private final boolean autoDownload;

    public ShakeClickListener(Context context, ShakeManager shakeManager, AdLottieView lottieView, View area,
            ViewBase view, ClickListener clickListener, boolean autoDownload) {
        this.shakeManager = shakeManager;
        this.view = view;
        this.clickListener = clickListener;
        this.autoDownload = autoDownload;
    }

    public void onShake(double rate) {
        shakeManager.stopShake();
        if (clickListener != null) {
            clickListener.onGestureClick(view, autoDownload || view.isAutoDL(), VafUtils.getActionString(view),
                    AnimationModel.TYPE_SHAKE, rate, -999, -999, -999, -999);
        }
    }
}
