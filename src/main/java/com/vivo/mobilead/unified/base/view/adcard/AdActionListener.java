/*
 * Receives clicks on a reward card, split into its action button and the rest of the card.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import com.vivo.mobilead.model.AdConfig;

/**
 * 激励视频容器的点击回调：动作按钮点击，或卡片其余区域点击；scene 为点击场景
 */
public interface AdActionListener {
    void onButtonClick(AdConfig config, int scene);

    void onAreaClick(AdConfig config, int scene);
}
