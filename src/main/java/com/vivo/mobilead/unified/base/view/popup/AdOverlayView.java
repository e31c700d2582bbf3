/*
 * Builds a full-screen ad overlay for a RelativeLayout parent from four views: a white background,
 * an H5 content view, an ad tag in the top-left corner and a skip button in the top-right. The
 * constructor creates and lays out all four once. attachViews adds any that are missing, in
 * back-to-front order, and starts loading the H5 view the first time it is added; detachViews
 * takes all four out again. loadAd, pause, resume, setFrom and destroy all act on the one shared
 * H5 view.
 */
package com.vivo.mobilead.unified.base.view.popup;

import app.crypto.ByteCodec;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdTagView;
import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

/**
 * 封装广告覆盖层视图，包括背景、H5 广告内容、广告标签视图和跳过按钮
 */
public class AdOverlayView {

    private H5AdView webView;
    private AdTagView adTagView;
    private TextView skipButton;
    private View backgroundView;
    /**
     * Read only while the skip button is built, so assigning it later does not change the label.
     */
    private String skipText = ByteCodec.decryptStr(new byte[]{}, 28);

    public AdOverlayView(Context context) {
        initViews(context);
    }

    /**
     * Only creates and sizes the views; stacking order comes from the order in which attachViews
     * adds them.
     */
    private void initViews(Context context) {
        // 背景视图，填充整个父布局
        RelativeLayout.LayoutParams pLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Matches the parent like the H5 view, and attachViews adds it first so it stays behind
        // the content.
        backgroundView = new View(context);
        backgroundView.setBackgroundColor(Color.WHITE);
        backgroundView.setLayoutParams(pLayoutParams);

        // H5 广告内容视图
        pLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView = new H5AdView(context);
        webView.setLayoutParams(pLayoutParams);

        // 跳过按钮
        skipButton = new TextView(context);
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor(ByteCodec.decryptStr(new byte[]{}, 199)));
        gd.setStroke(1, Color.parseColor(ByteCodec.decryptStr(new byte[]{}, 81)));
        // A 12.67dp radius is about half the 25.33dp button height (25.33 / 2 = 12.665), which
        // rounds the short ends into a pill.
        gd.setCornerRadius(DensityUtils.dip2px(context, 12.67f));
        skipButton.setText(skipText);
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        skipButton.setGravity(Gravity.CENTER);
        skipButton.setTextColor(Color.parseColor(ByteCodec.decryptStr(new byte[]{}, 96)));
        skipButton.setBackground(gd);

        // Sizes are given in dp and turned into pixels, so the button is the same physical size on
        // any screen density.
        int width = DensityUtils.dip2px(context, 54.67f);
        int height = DensityUtils.dip2px(context, 25.33f);
        pLayoutParams = new RelativeLayout.LayoutParams(width, height);
        pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Orientation is read only at construction: portrait gets a 20dp right margin and
        // landscape 24.66dp. Rotating afterwards keeps the old margin.
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            pLayoutParams.rightMargin = DensityUtils.dip2px(context, 20f);
        } else {
            pLayoutParams.rightMargin = DensityUtils.dip2px(context, 24.66f);
        }
        pLayoutParams.topMargin = DensityUtils.dip2px(context, 19.33f);
        skipButton.setLayoutParams(pLayoutParams);

        // 广告标签视图
        adTagView = new AdTagView(context);
        gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor(ByteCodec.decryptStr(new byte[]{}, 24)));
        gd.setStroke(1, Color.parseColor(ByteCodec.decryptStr(new byte[]{}, 92)));
        gd.setCornerRadius(DensityUtils.dip2px(context, 3f));
        adTagView.setTagBackground(gd);
        adTagView.setTextStyle(10, Color.WHITE);

        pLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        pLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        pLayoutParams.leftMargin = DensityUtils.dip2px(context, 20f);
        pLayoutParams.topMargin = DensityUtils.dip2px(context, 25);
        adTagView.setLayoutParams(pLayoutParams);
    }

    /**
     * 检查 H5 视图是否附加到指定容器
     */
    public boolean isAttachedTo(RelativeLayout container) {
        // Returns false for a null container, and checks the H5 view only, not the other three
        // views.
        return container != null && webView != null && container.indexOfChild(webView) >= 0;
    }

    /**
     * 暂停 H5 视图
     */
    public void pause() {
        if (webView != null) {
            webView.pause();
        }
    }

    /**
     * 恢复 H5 视图
     */
    public void resume() {
        if (webView != null) {
            webView.resume();
        }
    }

    /**
     * 加载广告内容
     */
    public void loadAd(AdModel adModel, String clickArea, BackUrlInfo backUrlInfo, int isBack, int from) {
        // webView is set in the constructor, so no null check is needed here.
        webView.setSmartH5(true);
        webView.setAdData(adModel, clickArea, backUrlInfo, isBack, from);
    }

    /**
     * 设置广告来源
     */
    public void setFrom(int from) {
        if (webView != null) {
            webView.setFrom(from);
        }
    }

    /**
     * 附加所有子视图
     *
     * @param container         父容器
     * @param isBackupAdAtEfect 是否显示跳过按钮
     */
    public void attachViews(RelativeLayout container, boolean isBackupAdAtEfect) {
        if (container == null) {
            return;
        }

        // 添加背景
        if (container.indexOfChild(backgroundView) < 0) {
            container.addView(backgroundView);
        }

        // 添加 H5 广告内容视图
        if (container.indexOfChild(webView) < 0) {
            // load runs only when the H5 view is newly added. Calling attachViews again leaves it
            // alone, but after detachViews the next attach loads it again.
            container.addView(webView);
            webView.setPreloadFlag(0);
            webView.load();
        }

        // 添加广告标签视图
        if (container.indexOfChild(adTagView) < 0) {
            container.addView(adTagView);
        }

        // 处理跳过按钮
        if (isBackupAdAtEfect) {
            if (container.indexOfChild(skipButton) < 0) {
                container.addView(skipButton);
            }
        } else {
            if (container.indexOfChild(skipButton) >= 0) {
                container.removeView(skipButton);
            }
        }
    }

    /**
     * 从父容器移除所有子视图
     */
    public void detachViews(RelativeLayout container) {
        if (container == null) {
            return;
        }
        // removeView does nothing for a view that is not a child, so this is safe to call even if
        // some views were never attached.
        container.removeView(backgroundView);
        container.removeView(webView);
        container.removeView(adTagView);
        container.removeView(skipButton);
    }

    /**
     * 设置 WebCallback 回调
     */
    public void setWebCallback(WebCallback webCallback) {
        webView.setWebCallback(webCallback);
    }

    /**
     * 更新广告标签内容
     */
    public void setTagInfo(String imgUrl, String appName, String title) {
        if (adTagView != null) {
            // The tag image is looked up in the shared resource cache by URL rather than
            // downloaded here.
            adTagView.setTagContent(ResourceCache.getInstance().getBitmap(imgUrl), appName, title, false);
        }
    }

    /**
     * 设置跳过按钮点击监听
     */
    public void setSkipClickListener(View.OnClickListener listener) {
        if (skipButton != null) {
            skipButton.setOnClickListener(listener);
        }
    }

    /**
     * 销毁 H5 视图
     */
    public void destroy() {
        if (webView != null) {
            // Only the H5 view is destroyed; the views stay in their container until detachViews
            // removes them.
            webView.destroy();
        }
    }
}
