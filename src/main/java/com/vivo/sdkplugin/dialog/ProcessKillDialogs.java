/*
 * Shows a single-button dialog whose message comes from the request params and whose button kills
 * the current process. The back key is absorbed at both levels, since the delegate's onBackPressed
 * returns true and the dialog's override does nothing, and BaseDialog already blocks outside
 * touches, so the button is the only exit. ProcessKillDialog swaps in the DEFAULT layout style
 * through its initLayout override.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.DialogDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * 弹窗代理类：显示一个弹窗，点击按钮后结束当前进程
 */
public class ProcessKillDialogs extends DialogDelegate {

    /**
     * 构造函数，初始化 ProcessKillDialogs 并传入上下文和参数
     * @param activity 当前 Activity
     * @param params 请求参数
     */
    public ProcessKillDialogs(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * 调用 super.onResume()，并记录日志
     */
    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 121));
    }

    /**
     * 显示弹窗
     * 弹窗内容取自请求参数
     */
    @Override
    public void showDialog() {
        super.showDialog();
        String message = params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 194));

        // No cancel listener is set, so nothing here finishes the delegate.
        new ProcessKillDialog(activity, message).show();
    }

    /**
     * 记录日志并直接返回 true
     * @return true
     */
    @Override
    public boolean onBackPressed() {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 225), StringDecryptor.decodeAndDecrypt(new byte[]{}, 146));
        // Returning true reports the back key as handled.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 返回类型标识 1
     * @return 类型标识
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * ProcessKillDialog 类
     * 不可通过返回键关闭，点击按钮后结束当前进程
     */
    public static class ProcessKillDialog extends BaseDialog {
        public String message;

        /**
         * 构造函数，初始化 ProcessKillDialog
         * @param context 上下文
         * @param message 弹窗消息
         */
        public ProcessKillDialog(Context context, String message) {
            super(context);
            // message is assigned only after super() has already run initLayout, so the layout
            // cannot use it; setupViews runs afterwards and can.
            this.message = message;
            setupViews();
        }

        @Override
        public void initLayout() {
            // Called from the BaseDialog constructor, where context is already assigned; it
            // replaces the base layout with the DEFAULT style.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DialogLayout layout = new DialogLayout(context, DialogLayout.DialogLayoutStyle.DEFAULT);
            setContentView(layout, layout.getDefaultLayoutParams());
            this.layout = layout;
        }

        /**
         * 配置弹窗内容和按钮
         */
        public void setupViews() {
            // 设置标题文本
            setTitleText(StringDecoder.decode(new byte[]{}, 195));
            // 如果消息内容为空，则使用默认消息
            if (TextUtils.isEmpty(message)) {
                // A null or empty message falls back to a decoded default text.
                message = StringDecoder.decode(new byte[]{}, 217);
            }

            // 设置消息内容
            setContentText(message);

            View content = getContentView();
            // 设置内容视图的左内边距
            if (content instanceof TextView) {
                // 16 dp is converted to pixels for this display, for example 32 px at density 2.0;
                // setPadding also sets the top, right and bottom padding to zero.
                int horizonLeftPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                        context.getResources().getDisplayMetrics());
                content.setPadding(horizonLeftPadding, 0, 0, 0);
            }
            // 设置右侧按钮并绑定点击事件
            setRightButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 126)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 结束当前进程
                    Helpers.killCurrentProcess();
                }
            });
        }

        /**
         * An empty override skips Dialog's default handling, so the back key never cancels this
         * dialog.
         */
        @Override
        public void onBackPressed() {
        }
    }
}
