/*
 * Implements the SDK client calls on top of BaseSdkClient, mostly by handing them to LoginManager,
 * PayOrderManager, MissOrderManager and ReportHelper, while several calls answer their callbacks
 * at once with fixed values. initSdk has to run first in the main process: it stores the context,
 * app id and start time that the order, report and exit paths read later, and in a non-main
 * process it returns early and leaves them unset. registerOrderResultEventHandler must come before
 * queryOrderResult, which throws without it, and before reportOrderComplete, which then does
 * nothing. Real-name info is fetched through Downloader with a local parser and listener.
 */
package com.vivo.unionsdk.client;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.loader.DataLoadListener;
import com.vivo.unionsdk.loader.Downloader;
import com.vivo.unionsdk.loader.DataResponse;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.loader.ResponseParser;
import com.vivo.unionsdk.login.LoginManager;
import com.vivo.unionsdk.pay.PayOrderManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnionSdkImpl extends BaseSdkClient {
    /**
     * Set only by initSdk on the main-process path; until then it stays null, as does context
     * below.
     */
    private String appId;
    private Context context;
    /**
     * Null until registerOrderResultEventHandler runs; the two order methods check it before use.
     */
    private MissOrderManager orderEventHandler;
    /**
     * Milliseconds at main-process init, used by the exit report to compute session length; it
     * stays 0 if that init never ran.
     */
    private long initTime;

    public UnionSdkImpl() {}

    @Override
    public void initSdk(Context mAppContext, String mAppId, Map<String, String> mExtraInfo,
                           SdkInitCallback mSdkInitCallback, InitCallback mCallback) {
        super.initSdk(mAppContext, mAppId, mExtraInfo, mSdkInitCallback, mCallback);
        // Returning here skips every assignment below, so context, appId and initTime remain unset
        // in non-main processes.
        if (isNonMainProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 200));
            return;
        }
        LoginManager.getInstance().init(mAppContext, mRealConfigInfo);
        this.context = mAppContext;
        this.appId = mAppId;
        SessionManager.getInstance().init(context);
        initTime = System.currentTimeMillis();
        // Start-up report: the init timestamp plus two fixed entries, sent with type 1 under the
        // host package name.
        final HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 224), String.valueOf(initTime));
        params.put(StringDecoder.decode(new byte[]{}, 161), StringDecryptor.decodeAndDecrypt(new byte[]{}, 155));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 231), StringDecryptor.decodeAndDecrypt(new byte[]{}, 93));

        ReportHelper.sendReport(params, context, 1, context.getPackageName(), null);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType mJumpType) {
        // The jump type is ignored; every call only shows the same short toast.
        Toast.makeText(context, StringDecoder.decode(new byte[]{}, 106),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void login(final Activity mActivity) {
        // Login work leaves the caller's thread; LoginWorkerTask receives this client and the
        // activity.
        ThreadUtils.runOnWorkerThread(new LoginWorkerTask(this, mActivity));
    }

    @Override
    public Session getUserInfo(String mOpenId) {
        // The open id argument is not used; the account comes from LoginManager's current state.
        return LoginManager.getInstance().getAccountInfo();
    }

    @Override
    public void payV2(final Activity mActivity, VivoPayInfo mPayInfo, VivoPayCallback mCallback) {
        PayOrderManager.getInstance().pay(mActivity, mPayInfo, mCallback);
    }

    @Override
    public void payNowV2(final Activity mActivity, VivoPayInfo mVivoPayInfo, VivoPayCallback mVivoPayCallback,
                         int paySwitch) {
        // paySwitch is passed through as the extra int argument of payWithRequestCode.
        PayOrderManager.getInstance().payWithRequestCode(mActivity, mVivoPayInfo, mVivoPayCallback,
                paySwitch);
    }

    @Override
    public void recharge(final Activity mActivity, VivoRechargeInfo mRechargeInfo,
                         VivoPayCallback mRechargeCallback) {
        // No recharge happens; the callback gets -11 with null data, synchronously on the caller's
        // thread.
        mRechargeCallback.onVivoPayResult(-11, null);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback vibrateStatusCallback) {
        // Vibrate status is answered with the fixed value 3 without any lookup.
        vibrateStatusCallback.onReceivedVibrateStatus(3);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback mVivoCommunityCallback) {
        // Community info is answered as unavailable, with empty strings for both values.
        mVivoCommunityCallback.onCommunityResult(false, "", "");
    }

    @Override
    public void registerAccountCallback(final Activity mActivity, VivoAccountCallback mAccountCallback) {
        LoginManager.getInstance().registerCallback(mActivity, mAccountCallback);
    }

    @Override
    public void registerOrderResultEventHandler(final Context mAppContext, MissOrderEventHandler mEventHandler) {
        if (isNonMainProcess) {
            return;
        }
        // context is the one saved by initSdk, not mAppContext, so the handler cannot be
        // registered before main-process init.
        if (context == null) {
            throw new RuntimeException(StringDecryptor.decodeAndDecrypt(new byte[]{}, 183));
        }
        orderEventHandler = new MissOrderManager(this.context, mEventHandler);
        // Registering a handler also switches PayOrderManager into sandbox mode.
        PayOrderManager.getInstance().setSandboxMode(true);
    }

    @Override
    public void queryOrderResult(final String transNo) {
        if (orderEventHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 217));
        }
        // The query is posted to the UI thread, so transNo and the appId field are read when the
        // task runs, not now.
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderEventHandler.queryMissOrders(transNo, appId);
            }
        });
        // This event is reported straight away, before the posted query has run.
        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 163));
    }

    @Override
    public void reportOrderComplete(final List<String> mTransNos, boolean asyncComplete) {
        // Unlike queryOrderResult, a missing handler is ignored without an error.
        if (orderEventHandler == null) {
            return;
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                orderEventHandler.uploadOrders(mTransNos, appId);
            }
        });

        // Joins the numbers with a separator only between items: for ["a","b","c"] the separator
        // is added after index 0 and 1 (both below size-1) but not after index 2. An empty list
        // gives an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < mTransNos.size(); index++) {
            stringBuilder.append(mTransNos.get(index));
            if (index < mTransNos.size() - 1) {
                stringBuilder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208));
            }
        }
        // Chooses which of two values the report carries, depending on whether any of these
        // numbers is already stored.
        boolean hasTransNoHasCached = orderEventHandler.containsAnyStoredTransNo(mTransNos);
        // Skips the report when the joined text is empty, as with an empty list.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            ReportHelper.reportEvent(context,
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 200),
                    hasTransNoHasCached ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 194) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 69),
                    stringBuilder.toString());
        }
    }

    @Override
    public void registerSecretaryHandler(Context mAppContext, SecretaryHandler mSecretaryHandler) {
        // A null handler is rejected; otherwise the handler is told the feature is off with code
        // 4, and the context argument is unused.
        if (mSecretaryHandler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 185));
        }
        mSecretaryHandler.onSecretaryEnable(false, 4);
    }

    @Override
    public void exit(final Activity activity, final VivoExitCallback mExitCallback) {
        // Null input ends the call without calling back.
        if (activity == null || mExitCallback == null) {
            return;
        }
        // The dialog can be closed neither by back nor by touching outside, so the user has to
        // press one of the two buttons.
        AlertDialog exitDialog = new AlertDialog.Builder(activity)
                .setTitle(StringDecryptor.decodeAndDecrypt(new byte[]{}, 4))
                .setNegativeButton(StringDecryptor.decodeAndDecrypt(new byte[]{}, 67), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only closes the dialog and notifies the caller; no report is
                        // sent.
                        dialog.cancel();
                        mExitCallback.onExitCancel();
                    }
                }).setPositiveButton(StringDecryptor.decodeAndDecrypt(new byte[]{}, 2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        mExitCallback.onExitConfirm();
                        // Pay state is released only after the game has been told exit was
                        // confirmed.
                        PayOrderManager.getInstance().release();

                        // Session length in milliseconds: init at 1,000,000 and confirm at
                        // 1,600,000 gives 600000, ten minutes.
                        long useTime = System.currentTimeMillis() - initTime;
                        HashMap<String, String> report = new HashMap<>();
                        // The clock is read again, so this timestamp can be slightly later than
                        // the moment used for useTime.
                        report.put(StringDecoder.decode(new byte[]{}, 110), String.valueOf(System.currentTimeMillis()));
                        report.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 10));
                        report.put(StringDecoder.decode(new byte[]{}, 143), String.valueOf(useTime));
                        ReportHelper.sendReport(report, context, 1, context.getPackageName(), null);
                    }
                }).setCancelable(false)
                .create();
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {

    }

    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // The session key and value parsed from the stored cookie become two request parameters.
        Session session = CookieHelper.parseSessionCookie(SdkConfig.cookie);
        String key = session.getKey();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 211), key);
        String value = session.getValue();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 28), value);
        // Adds the general account parameters to the same map before the request.
        UrlHelpers.appendAccountGeneralParams(activity, params);
        final DataLoadListener listener = new DataLoadListener() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                callback.onGetRealNameInfoFailed();
            }

            @Override
            public void onDataLoadSucceeded(DataResponse response) {
                // The cast holds because the parser below builds each response as a
                // RealNameResult.
                RealNameResult result = (RealNameResult) response;
                int status = result.getStatus();
                // Success needs both checks from isSuccess; only then are the status and true
                // passed back.
                if (result.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, status);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        ResponseParser parser = new ResponseParser() {
            @Override
            public DataResponse parseData(JSONObject jsonObject) {
                RealNameResult result = new RealNameResult();
                // Both ints come from the response JSON; the parser only stores them and leaves
                // judging to isSuccess.
                result.setResultCode(JsonParser.getInt(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 245)));
                result.setStatus(JsonParser.getInt(jsonObject, StringDecryptor.decodeAndDecrypt(new byte[]{}, 143)));
                return result;
            }

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        };
        // The request runs through Downloader; the result reaches the caller only through the
        // listener above.
        Downloader.download(StringDecoder.decode(new byte[]{}, 150), params, listener, parser);
    }

    /**
     * Response holder for the real-name query; its private constructor keeps creation inside
     * UnionSdkImpl, here in the parser.
     */
    public static class RealNameResult extends DataResponse {
        public int resultCode;
        public int status;

        private RealNameResult() {}

        public void setResultCode(int code) {
            resultCode = code;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * For example, code 200 with status 1 passes, while 200 with status -1 or 500 with status
         * 1 fails.
         */
        public boolean isSuccess() {
            return resultCode == 200 && status != -1;
        }
    }
}
