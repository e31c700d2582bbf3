/*
 * Acts as a dialog delegate that reads a type entry from its request params and shows either a
 * cancel-notice dialog or a pay-confirm dialog, finishing with failure 107 for any other type.
 * Each outcome is reported through PluginVerifier: the confirm dialog fetches pay info via
 * UnionSdkManager and starts payV2, mapping result 0 to success and other codes to failure, while
 * the button and back paths report fixed failure codes. Cancelling the shown dialog finishes the
 * delegate through the listener set in showDialog, and onResume clears the cancel dialog's
 * repeat-click guard.
 */
package com.vivo.sdkplugin.dialog;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.request.PayRequest;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ui.DialogDelegate;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

/**
 * 弹窗代理类：支付相关弹窗
 * 根据请求参数显示对应的弹窗，并处理弹窗中的交互
 */
public class PayDialogs extends DialogDelegate {

    /**
     * Stays null until showDialog matches a type; onResume checks it before resetting the guard.
     */
    private BaseDialog dialog; // 当前显示的弹窗

    /**
     * 构造函数，初始化 PayDialogs
     * @param activity 当前 Activity
     * @param params 请求参数
     */
    public PayDialogs(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * 上报事件
     * @param context 上下文
     * @param event 事件名称
     * @param state 事件状态
     */
    public static void reportEvent(Context context, String event, String state) {
        ReportHelper.reportEvent(context, event, new String[]{state});
    }

    /**
     * 重置弹窗的触发状态，参数匹配时结束并通知失败
     */
    @Override
    public void onResume() {
        super.onResume();
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), StringDecryptor.decodeAndDecrypt(new byte[]{}, 247));
        if (dialog != null) {
            // Reset on every resume, so after the browser opened by PayCancelDialog returns, its
            // right button can fire again.
            dialog.resetTriggered();
        }
        // When a decoded params key holds a decoded marker value, the delegate closes and reports
        // failure 102 instead of staying on screen.
        if (TextUtils.equals(params.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3)), StringDecoder.decode(new byte[]{}, 93))) {
            finish();
            PluginVerifier.getInstance().notifyFailure(102);
        }
    }

    /**
     * 根据请求参数显示不同的弹窗，无匹配时结束并通知失败
     */
    @Override
    public void showDialog() {
        super.showDialog();
        String type = params.get(StringDecoder.decode(new byte[]{}, 49));
        String info = StringDecoder.decode(new byte[]{}, 226) + type;
        LOG.d(StringDecoder.decode(new byte[]{}, 136), info);
        // String.valueOf turns a missing type into the text null, so the equals checks below
        // cannot throw.
        String typeValue = String.valueOf(type);
        if (typeValue.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2))) {
            ReportHelper.reportEvent(activity, StringDecoder.decode(new byte[]{}, 73), new String[0]);
            dialog = new PayCancelDialog(activity);
        } else if (typeValue.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159))) {
            ReportHelper.reportEvent(activity, StringDecoder.decode(new byte[]{}, 46), new String[0]);
            dialog = new PayConfirmDialog(activity);
        } else {
            // Unknown type: on a first call dialog is still null, so the block below shows
            // nothing.
            finish();
            PluginVerifier.getInstance().notifyFailure(107);
        }
        if (dialog != null) {
            // Dialog.cancel fires this listener and plain dismiss does not, so the button, back
            // and pay-result paths that call cancel all finish the delegate.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PayDialogs.this.finish(); // 弹窗取消后结束
                }
            });
            dialog.show(); // 显示弹窗
        }
    }

    /**
     * 记录日志并交由父类处理
     * @return 父类的处理结果
     */
    @Override
    public boolean onBackPressed() {
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 85), StringDecryptor.decodeAndDecrypt(new byte[]{}, 133));
        // Only logs; the handling itself is left to DialogDelegate.
        return super.onBackPressed();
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
     * PayConfirmDialog 支付确认弹窗
     * 右侧按钮发起支付，左侧按钮取消
     */
    public static class PayConfirmDialog extends BaseDialog {
        public PayConfirmDialog(Context context) {
            // setupViews runs after BaseDialog has bound its views, so the setters it calls find
            // their targets.
            super(context);
            setupViews();
        }

        /**
         * 设置各个 UI 组件
         */
        public void setupViews() {
            setTitleText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 165));
            setContentText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44));
            setRightButtonText(StringDecoder.decode(new byte[]{}, 69)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 右侧按钮：获取支付信息后发起支付
                    reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 86),
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 29));
                    // dismiss hides the dialog without firing the cancel listener, so the delegate
                    // stays alive while pay info is fetched and paid; the later cancel calls end
                    // it.
                    dismiss();
                    PayRequest request = new PayRequest();
                    // The request carries the params PluginVerifier currently holds, and the host
                    // package name is passed as the last argument to bindPluginListener.
                    request.setParams(PluginVerifier.getInstance().getParams());
                    UnionSdkManager.getInstance().bindPluginListener(request, new PayInfoCallback() {
                        @Override
                        public void onPayInfo(VivoPayInfo info) {
                            // Without pay info the payment cannot start: report 105 and cancel,
                            // which also finishes the delegate.
                            if (info == null) {
                                PluginVerifier.getInstance().notifyFailure(105);
                                PayConfirmDialog.this.cancel();
                                return;
                            }
                            // The cast holds because showDialog builds this dialog with the
                            // delegate's Activity.
                            Activity activity = (Activity) PayConfirmDialog.this.getHostContext();
                            LOG.d(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 67));
                            SdkClientManager.getInstance().getProxyClient().payV2(
                                    activity,
                                    info,
                                    new VivoPayCallback() {
                                        @Override
                                        public void onVivoPayResult(int code, OrderResultInfo orderInfo) {
                                            // Code 0 counts as success; any other code goes to
                                            // notifyFailure unchanged, for example a result of 3
                                            // reports failure 3.
                                            if (code == 0) {
                                                PluginVerifier.getInstance().onVerifySuccess();
                                            } else {
                                                PluginVerifier.getInstance().notifyFailure(code);
                                            }
                                            PayConfirmDialog.this.cancel();
                                        }
                                    });
                        }
                    }, getContext().getPackageName());
                }
            });
            setLeftButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 64)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 左侧按钮：关闭弹窗并通知失败
                    reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 127),
                            StringDecoder.decode(new byte[]{}, 185));
                    // cancel finishes the delegate through the listener, then failure 106 is
                    // reported, the same code the back key uses.
                    cancel();
                    PluginVerifier.getInstance().notifyFailure(106);
                }
            });
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 87), StringDecryptor.decodeAndDecrypt(new byte[]{}, 71));
        }

        /**
         * 当用户点击返回按钮时上报并通知失败
         */
        @Override
        public void onBackPressed() {
            // Dialog's own onBackPressed cancels a cancelable dialog, which finishes the delegate
            // before failure 106 is reported.
            super.onBackPressed();
            reportEvent(getContext(), StringDecryptor.decodeAndDecrypt(new byte[]{}, 193),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 38));
            PluginVerifier.getInstance().notifyFailure(106);
        }
    }

    /**
     * PayCancelDialog 弹窗
     * 右侧按钮在浏览器中打开页面，左侧按钮通知失败并关闭
     */
    public static class PayCancelDialog extends BaseDialog {
        public PayCancelDialog(Context context) {
            super(context);
            setupViews();
        }

        /**
         * 设置各个 UI 组件
         */
        public void setupViews() {
            setTitleText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167));
            setContentText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 109));
            setRightButtonText(StringDecoder.decode(new byte[]{}, 161)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 防止重复触发
                    if (actionTriggered) {
                        return;
                    }
                    actionTriggered = true;
                    reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 26),
                            StringDecoder.decode(new byte[]{}, 137));
                    // 打开浏览器
                    Helpers.openByBrowser((Activity) getHostContext(),
                            StringDecoder.decode(new byte[]{}, 17));
                }
            });
            setLeftButtonText(StringDecryptor.decodeAndDecrypt(new byte[]{}, 131)).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // 左侧按钮：通知失败并关闭弹窗
                    reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 125),
                            StringDecoder.decode(new byte[]{}, 240));
                    // Failure 101 is reported before cancel, the same code the back key reports.
                    PluginVerifier.getInstance().notifyFailure(101);
                    cancel();
                }
            });
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 129), StringDecryptor.decodeAndDecrypt(new byte[]{}, 108));
        }

        /**
         * 当用户点击返回按钮时上报并通知失败
         */
        @Override
        public void onBackPressed() {
            // super cancels the dialog and so finishes the delegate; failure 101 matches the left
            // button.
            super.onBackPressed();
            reportEvent(getContext(), StringDecoder.decode(new byte[]{}, 9),
                    StringDecoder.decode(new byte[]{}, 62));
            PluginVerifier.getInstance().notifyFailure(101);
        }
    }
}
