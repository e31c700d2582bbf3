/*
 * Builds a dialog with a transparent window around a DialogLayout and offers setters for its
 * title, body and two buttons. The constructor fixes the order of setup: initLayout installs the
 * layout, bindViews reads the four text views out of it, and clearBackground then tries to blank
 * one framework view's background. Subclasses call the setters after super() returns, and may
 * override initLayout to choose another layout style.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义弹窗基类
 */
public class BaseDialog extends Dialog {

    /**
     * 布局对象，用于管理弹窗内容的布局
     */
    public DialogLayout layout;
    /**
     * 弹窗标题文本视图
     */
    private TextView titleView;

    /**
     * 弹窗内容文本视图
     */
    private TextView contentView;

    /**
     * 右侧按钮视图
     */
    private TextView rightButton;

    /**
     * 左侧按钮视图
     */
    private TextView leftButton;

    /**
     * 标记弹窗是否已被触发
     */
    public boolean actionTriggered = false;

    /**
     * 上下文对象，用于弹窗操作与资源获取
     */
    public Context context;

    /**
     * 构造函数
     * @param context 上下文对象
     */
    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        setCanceledOnTouchOutside(false); // 禁止点击外部区域关闭弹窗
        // initLayout must run before bindViews, which reads the layout field it assigns; an
        // override runs here, before any subclass field initializer or constructor body has run.
        initLayout(); // 初始化布局
        bindViews(); // 绑定视图组件
        clearBackground(); // 清除背景
    }

    /**
     * 绑定布局中的视图组件
     */
    private void bindViews() {
        if (layout != null) {
            titleView = layout.getTitleTextView();
            contentView = layout.getContentView();
            leftButton = layout.getLeftButton();
            rightButton = layout.getRightButton();
        }
    }

    /**
     * 清除弹窗背景
     */
    private void clearBackground() {
        try {
            // The view id is looked up by a decoded resource name; any failure, such as obj coming
            // back null or the cast failing, is swallowed so construction still completes.
            int resId = getContext().getResources().getIdentifier(
                    StringDecoder.decode(new byte[]{}, 251), null, null);
            Object obj = findViewById(resId);
            ((View) obj).setBackgroundColor(0);
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 设置弹窗内容文本
     * @param contentText 文本内容
     */
    public void setContentText(String contentText) {
        if (contentView != null) {
            // The string is parsed as HTML, so markup tags in it are rendered rather than shown as
            // text.
            contentView.setText(Html.fromHtml(contentText));
        }
    }

    /**
     * 设置左侧按钮文本
     * @param text 按钮文本
     * @return 设置好的按钮视图
     */
    public TextView setLeftButtonText(String text) {
        // There is no null check here, so this needs bindViews to have found a left button;
        // subclasses chain setOnClickListener on the returned view.
        leftButton.setText(text);
        return leftButton;
    }

    /**
     * 初始化布局
     */
    public void initLayout() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 设置透明背景
        DialogLayout newView = new DialogLayout(context); // 创建新的布局实例
        setContentView(newView, newView.getDefaultLayoutParams()); // 设置默认参数
        layout = newView;
    }

    /**
     * 重置弹窗触发状态
     */
    public void resetTriggered() {
        // PayDialogs.onResume calls this so that a button guarded by actionTriggered can fire
        // again once the user comes back.
        actionTriggered = false;
    }

    /**
     * 获取内容视图
     * @return 内容视图
     */
    public View getContentView() {
        return contentView;
    }

    /**
     * 获取上下文对象
     * @return 上下文对象
     */
    public Context getHostContext() {
        return this.context;
    }

    /**
     * 设置标题文本
     * @param titleText 标题文本
     */
    public void setTitleText(String titleText) {
        if (titleView != null) {
            titleView.setText(Html.fromHtml(titleText));
        }
    }

    /**
     * 设置右侧按钮文本
     * @param text 按钮文本
     * @return 设置好的按钮视图
     */
    public TextView setRightButtonText(String text) {
        rightButton.setText(text);
        return rightButton;
    }
}
