/*
 * Runs one web-based payment at a time. pay or payWithRequestCode builds a parameter map from the
 * order and the stored caller account, appends it to a base URL and opens that URL through
 * LoginManager. The manager is a process-wide singleton, and its fields hold the current order,
 * callback, URL and result between calls. The expected sequence is caller setup, then pay, then an
 * optional setPayResult, then onPayClosed, which delivers the result to the callback, reports it
 * and clears the order state. onResume may reopen the page, and each reopening causes one later
 * close to be ignored.
 */
package com.vivo.unionsdk.pay;

import app.crypto.ByteCodec;
import app.crypto.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.Map;

/**
 * 支付订单管理器
 */
public class PayOrderManager {
    
    /**
     * Set true only once a pay URL has been opened, and cleared only by reset, which onPayClosed
     * runs after delivering the result.
     */
    private boolean paying;
    /**
     * Result recorded by setPayResult. It stays null if none is reported, and then onPayClosed
     * builds a result with code -1.
     */
    private OrderResultInfo payResult;
    private String payUrl;
    private VivoPayCallback payCallback;
    private VivoPayInfo payInfo;
    /**
     * Caller account whose fields are added to each request. It survives reset and is cleared only
     * by release.
     */
    private AccountInfo callerInfo;
    private static PayOrderManager instance;
    /**
     * Count of extra page openings from onResume not yet matched by a close. Each close consumes
     * one of these before it can finish the payment.
     */
    private int pendingResumes;
    // 沙箱支付标志
    private boolean sandboxMode;
    
    /**
     * Created lazily; the method is synchronized so concurrent first calls share one instance.
     */
    public static synchronized PayOrderManager getInstance() {
        if (instance == null)
            instance = new PayOrderManager();
        return instance;
    }
    
    /**
     * Clears per-order state only. The callback, caller info and sandbox flag are kept, so a later
     * order reuses the same caller and sandbox setting.
     */
    private void reset() {
        paying = false;
        payResult = null;
        payUrl = null;
        payInfo = null;
        pendingResumes = 0;
    }
    
    public boolean isPaying() {
        return paying;
    }
    
    public void release() {
        reset();
        callerInfo = null;
    }
    
    /**
     * 埋点: 支付订单请求
     */
    private void reportPayOpened(Context context) {
        String[] metas = {};
        ReportHelper.reportEvent(context,
                ByteCodec.decodeAndDecrypt(new byte[] {}, 88), metas);
    }
    
    public void setCallerInfoFromString(String str) {
        this.callerInfo = CookieHelper.parseAccountCookie(str);
    }
    
    /**
     * A null session is ignored and leaves any previous caller in place. Otherwise the open id is
     * passed as both the first and second AccountInfo arguments, and the session is also handed to
     * LoginManager.
     */
    public void setCallerFromRequest(Session realCaller) {
        if (realCaller == null) {
            return;
        }
        this.callerInfo = new AccountInfo(realCaller.getOpenId(), realCaller.getOpenId(), realCaller.getToken());
        LoginManager.getInstance().setAccountInfo(realCaller);
    }
    
    /**
     * Previous order state is dropped first, so calling pay while another order is open replaces
     * it and the earlier callback is never notified.
     */
    public void pay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        reset();
        this.payCallback = callback;
        this.payInfo = payInfo;
        
        // 添加支付请求的上报日志
        ReportHelper.reportPayOrder(activity, payInfo);
        
        // 订单参数
        Map<String, String> params = payInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[] {}, 63),
                StringDecoder.decode(new byte[] {}, 92));
        String amount = payInfo.getOrderAmount();
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 2), amount);
        String desc = payInfo.getProductDesc();
        params.put(StringDecoder.decode(new byte[] {}, 159), desc);
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 9),
                StringDecoder.decode(new byte[] {}, 159));
        // An empty or null transaction number selects one fixed key and value, and a present one
        // selects a different pair, so exactly one of the two entries is added.
        if (TextUtils.isEmpty(payInfo.getTransNo()))
            params.put(StringDecoder.decode(new byte[] {}, 172),
                    StringDecoder.decode(new byte[] {}, 52));
        else
            params.put(StringDecoder.decode(new byte[] {}, 95),
                    ByteCodec.decodeAndDecrypt(new byte[] {}, 232));
        
        // Caller fields are put after the order fields, so any key they share with the order map
        // ends up holding the caller's value.
        addCallerParams(params);
        
        // 添加版本信息
        String verInfo = Helpers.formatPackageVersion(activity);
        params.put(StringDecoder.decode(new byte[] {}, 69), verInfo);
        params.put(StringDecoder.decode(new byte[] {}, 64),
                ByteCodec.decodeAndDecrypt(new byte[] {}, 181));
        // 按沙箱模式添加标志参数
        params.put(StringDecoder.decode(new byte[] {}, 164), sandboxMode
                ? ByteCodec.decodeAndDecrypt(new byte[] {101, 65, 61, 61, 10}, 73)
                : ByteCodec.decodeAndDecrypt(new byte[] {87, 81, 61, 61, 10}, 105));
        
        Map<String, String> extraMap = payInfo.getExtraMap();
        
        // extraMap 中含指定键时透传其值
        if (extraMap != null && extraMap.containsKey(StringDecoder.decode(new byte[] {}, 229))) {
            String extraValue = extraMap.get(StringDecoder.decode(new byte[] {}, 79));
            params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 210), extraValue);
        }
        
        // 拼接支付请求字符串
        payUrl = UrlHelpers.appendParams(ByteCodec.decodeAndDecrypt(new byte[] {}, 160), params);
        
        // 标记为支付中状态
        paying = true;
        // 启动网页支付
        LoginManager.getInstance().openWebUrl(activity, payUrl, 1);
        
        // 埋点(支付订单请求)
        reportPayOpened(activity.getApplicationContext());
    }
    
    // 透传参数，从callerInfo中取
    private void addCallerParams(Map<String, String> map) {
        if (map == null || callerInfo == null) {
            return;
        }
        String openId = callerInfo.getOpenId();
        map.put(StringDecoder.decode(new byte[] {}, 53), openId);
        String userName = callerInfo.getUserId();
        map.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 246), userName);
        String token = callerInfo.getToken();
        map.put(StringDecoder.decode(new byte[] {}, 222), token);
    }

    /**
     * 与pay接口类似，增加requestCode
     */
    public void payWithRequestCode(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode) {
        // Follows the same flow as pay, but the request code is added as its decimal string (7
        // becomes "7") and no extra-map value is passed through.
        reset();
        this.payCallback = callback;
        this.payInfo = payInfo;
        
        // 添加支付请求的上报日志
        ReportHelper.reportPayOrder(activity, payInfo);
        
        // 订单参数
        Map<String, String> params = payInfo.toMapParams();
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 73),
                StringDecoder.decode(new byte[] {}, 239));
        String code = String.valueOf(requestCode);
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 115), code);
        String amount = payInfo.getOrderAmount();
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 15), amount);
        String desc = payInfo.getProductDesc();
        params.put(StringDecoder.decode(new byte[] {}, 202), desc);
        params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 87),
                ByteCodec.decodeAndDecrypt(new byte[] {}, 165));
        if (TextUtils.isEmpty(payInfo.getTransNo()))
            params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 49),
                    ByteCodec.decodeAndDecrypt(new byte[] {}, 172));
        else
            params.put(ByteCodec.decodeAndDecrypt(new byte[] {}, 60),
                    ByteCodec.decodeAndDecrypt(new byte[] {}, 40));
        
        addCallerParams(params);
        
        // 添加版本信息
        String verInfo = Helpers.formatPackageVersion(activity);
        params.put(StringDecoder.decode(new byte[] {}, 203), verInfo);
        params.put(StringDecoder.decode(new byte[] {}, 115),
                ByteCodec.decodeAndDecrypt(new byte[] {}, 68));
        // 按沙箱模式添加标志参数
        params.put(StringDecoder.decode(new byte[] {}, 170), sandboxMode
                ? ByteCodec.decodeAndDecrypt(new byte[] {}, 159)
                : ByteCodec.decodeAndDecrypt(new byte[] {}, 135));
        
        // 拼接支付请求字符串
        payUrl = UrlHelpers.appendParams(StringDecoder.decode(new byte[] {}, 59), params);
        
        // 标记为支付中状态
        paying = true;
        // 启动网页支付
        LoginManager.getInstance().openWebUrl(activity, payUrl, 1);
        
        // 埋点(支付订单请求)
        reportPayOpened(activity.getApplicationContext());
    }
    
    /**
     * Reopens the stored page only while an order is open. The counter makes the close of this
     * extra page be skipped: for example, two resumes followed by three closes deliver the result
     * only on the third close.
     */
    public void onResume(Activity activity) {
        if (!TextUtils.isEmpty(payUrl) && payInfo != null) {
            pendingResumes++;
            LoginManager.getInstance().openWebUrl(activity, payUrl, 1);
        }
    }
    
    /**
     * Ignored when no order or callback is held, such as before pay or after onPayClosed has
     * reset. A later call for the same order replaces the earlier result, and the price is always
     * taken from the order.
     */
    public void setPayResult(int resultCode, String cpOrderNo, String transNo) {
        if (payInfo == null || payCallback == null) {
            return;
        }
        String log = StringDecoder.decode(new byte[] {}, 80) + resultCode
                + ByteCodec.decodeAndDecrypt(new byte[] {}, 175) + cpOrderNo
                + StringDecoder.decode(new byte[] {}, 101) + transNo;
        LOG.d(StringDecoder.decode(new byte[] {}, 163), log);
        payResult = new OrderResultInfo.Builder()
            .transNo(transNo)
            .cpOrderNumber(cpOrderNo)
            .productPrice(payInfo.getOrderAmount())
            .resultCode(resultCode)
            .build();
    }
    
    public void onPayClosed(Context context) {
        if (pendingResumes > 0) {
            pendingResumes--;
            return;
        }
        // With no reported result, the callback still receives one built from the order's own
        // numbers with code -1.
        if (payResult == null) {
            payResult = new OrderResultInfo.Builder()
                .transNo(payInfo.getTransNo())
                .cpOrderNumber(payInfo.getCpOrderNo())
                .productPrice(payInfo.getOrderAmount())
                .resultCode(-1)
                .build();
        }
        // 通知结果
        payCallback.onVivoPayResult(payResult.getResultCode(), payResult);
        // 上报结果
        reportResult(context, payResult.getResultCode(), payInfo.getTransNo());
        String log = StringDecoder.decode(new byte[] {}, 39) + payResult.getResultCode()
                + ByteCodec.decodeAndDecrypt(new byte[] {}, 140) + payResult.getTransNo();
        LOG.d(ByteCodec.decodeAndDecrypt(new byte[] {}, 135), log);
        // Runs last because the callback, the report and the log all read payInfo and payResult
        // first. payCallback is not cleared here.
        reset();
    }
    
    /**
     * 埋点: 支付订单结果
     */
    private void reportResult(Context context, int resultCode, String transNo) {
        // The event metadata is a fixed label, the result code as a string and the transaction
        // number, which onPayClosed takes from payInfo rather than from the result.
        String[] metas = new String[] {
                StringDecoder.decode(new byte[] {}, 254),
                String.valueOf(resultCode),
                transNo
        };
        ReportHelper.reportEvent(context,
                ByteCodec.decodeAndDecrypt(new byte[] {}, 89), metas);
    }

    /**
     * Affects only orders started after this call, because the flag is read while the URL is
     * built.
     */
    public void setSandboxMode(boolean mode) {
        sandboxMode = mode;
    }
    
}
