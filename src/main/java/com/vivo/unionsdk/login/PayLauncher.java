/*
 * Decides whether a login or payment request can go through a companion app, based on its
 * installed version code from Helpers.getAppVersionCode, remote config values and a device check.
 * It then sends a jump command, redirects to a client activity, or reports a cancel. The start
 * methods record the pending flow (flowType, activity, payInfo, callback, payType) and set running
 * flags. The actual UnionSdkManager call happens later in dispatchPayResult, reached from
 * handleResult, onPayStateChanged or onResume when resumePending is set. A start method returns
 * true when it started no jump or redirect itself.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.plugin.PluginServiceClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

public class PayLauncher {
    private static final int FLOW_TYPE_LOGIN = 0;
    private static final int FLOW_TYPE_NONE = -1;
    private static final int FLOW_TYPE_PAY = 1;
    private static final int FLOW_TYPE_WITHHOLD = 2;
    private final Context context;
    /**
     * Selects which UnionSdkManager call dispatchPayResult and notifyPayCancelled make;
     * FLOW_TYPE_NONE makes both do nothing except reset.
     */
    private int flowType = -1;
    private VivoPayInfo payInfo;
    private VivoPayCallback callback;
    private int payType = -1;
    private Activity activity;
    /**
     * While set, startPay and startLegacyPay return true at once. They are cleared by resetFlags,
     * by notifyPayCancelled for the pay and login flows, or by resetState only when its version
     * lookup gives 0 or less.
     */
    private boolean payRunning = false;
    private boolean jumpRunning = false;
    /**
     * Set by onPayStateChanged when finished is true, consumed by onResume, and cleared at the
     * start of each start method.
     */
    private boolean resumePending = false;

    public PayLauncher(Context context) {
        // The application context is kept so the long-lived instance holds no activity; the
        // current activity lives in the activity field and resetState clears it.
        this.context = context.getApplicationContext();
    }

    private void resetState() {
        flowType = FLOW_TYPE_NONE;
        payInfo = null;
        callback = null;
        payType = -1;
        activity = null;
        // The running flags survive the reset unless this lookup returns 0 or less, so a following
        // start call can still see the earlier flow as running.
        if (Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 101)) <= 0) {
            resetFlags();
        }
    }

    private boolean isOldVivoMobile() {
        int code = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 112));
        // An unknown (negative) version is not treated as an old device, so the legacy login path
        // is not skipped.
        if (code < 0) {
            return false;
        }
        return code < 600 && Helpers.isVivoMobile();
    }

    public void resetFlags() {
        jumpRunning = false;
        payRunning = false;
    }

    public boolean startLegacyPay(Activity activity, int payType) {
        LOG.i(StringDecryptor.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 115) + payType + StringDecoder.decode(new byte[]{}, 22) + activity);
        // The reset runs before the re-entry guard, so any earlier recorded flow is dropped even
        // when this call then returns true.
        resetState();
        resumePending = false;

        if (jumpRunning || isOldVivoMobile()) {
            return true;
        }
        jumpRunning = true;
        flowType = FLOW_TYPE_LOGIN;
        this.activity = activity;

        int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 183));
        ConfigManager configManager = ConfigManager.getInstance();
        String configVal = configManager.getConfig(StringDecryptor.decode(new byte[]{}, 51), "");
        boolean flagVal = Boolean.parseBoolean(configManager.getConfig(StringDecryptor.decode(new byte[]{}, 237), ""));
        int cacheVersion = -1;
        if (!TextUtils.isEmpty(configVal)) {
            try {
                cacheVersion = Integer.parseInt(configVal);
            } catch (Exception e2) {
                LOG.e(StringDecryptor.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 165), e2);
            }
        }

        boolean allowed = false;
        if (versionCode >= 0 && (payType != 0 || versionCode >= 9) && (payType != 2 || versionCode >= 600)) {
            if (Helpers.isVivoMobile() || versionCode >= 600) {
                // versionCode is at least 0 here and cacheVersion defaults to -1, so an empty or
                // unparsable config always passes this test; a false flagVal also passes it.
                if (Helpers.isVivoMobile() || versionCode >= cacheVersion || !flagVal) {
                    if (versionCode >= 600) {
                        allowed = true;
                    } else {
                        LOG.i(StringDecryptor.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 132));
                        return true;
                    }
                }
            }
        }

        if (allowed) {
            LOG.i(StringDecoder.decode(new byte[]{}, 184), StringDecryptor.decode(new byte[]{}, 226));
            sendJumpCommand(activity);
        } else {
            // With code 0 and an activity that is not finishing, handleResult redirects to the
            // client activity; if the activity is finishing, it cancels the login flow.
            handleResult(0, true);
            LOG.i(StringDecryptor.decode(new byte[]{}, 77), StringDecryptor.decode(new byte[]{}, 10));
        }
        return false;
    }

    public boolean checkJumpVersion(Activity activity) {
        this.activity = activity;
        // The passed activity serves as the context here, not the stored application context;
        // below 3370 the flow is routed through handleResult.
        int versionCode = Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 30));
        if (versionCode < 3370) {
            handleResult(0, true);
            return false;
        }
        return true;
    }

    public boolean hasJumpAbility() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(StringDecoder.decode(new byte[]{}, 171));
    }

    public boolean hasPayAbility() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(StringDecoder.decode(new byte[]{}, 190));
    }

    public boolean hasWithholdAbility() {
        CommandClient client = CommandClient.getInstance();
        return client.checkApkAbility(StringDecoder.decode(new byte[]{}, 181));
    }

    public void onResume() {
        LOG.i(StringDecoder.decode(new byte[]{}, 66), StringDecryptor.decode(new byte[]{}, 119) + flowType + StringDecryptor.decode(new byte[]{}, 28) + resumePending);
        // Replays the recorded flow once after onPayStateChanged reported finished; the flag is
        // cleared either way.
        if (resumePending) {
            dispatchPayResult();
        }
        resumePending = false;
    }

    private void sendJumpCommand(Activity activity) {
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    private void dispatchPayResult() {
        LOG.i(StringDecryptor.decode(new byte[]{}, 181), StringDecryptor.decode(new byte[]{}, 111) + flowType);
        // Without an activity nothing is dispatched and resetState is skipped, so the recorded
        // flow stays in place.
        if (activity == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 134), StringDecoder.decode(new byte[]{}, 174));
            return;
        }
        switch (flowType) {
            case FLOW_TYPE_LOGIN:
                UnionSdkManager.getInstance().startLogin(activity);
                break;
            case FLOW_TYPE_PAY:
                UnionSdkManager.getInstance().payInternal(activity, payInfo, callback);
                break;
            case FLOW_TYPE_WITHHOLD:
                UnionSdkManager.getInstance().payWithChannelInternal(activity, payInfo, callback, payType);
                break;
            case FLOW_TYPE_NONE:
            default:
                break;
        }
        // Resetting after the call stops a later handleResult or onResume from replaying the same
        // flow.
        resetState();
    }

    public boolean startPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        resetState();
        resumePending = false;
        // A legacy jump candidate returns true before payRunning or any flow state is recorded.
        if (payRunning || isLegacyJumpAllowed(payType)) {
            return true;
        }
        payRunning = true;
        flowType = FLOW_TYPE_PAY;
        this.activity = activity;
        this.payInfo = payInfo;
        this.callback = callback;

        int versionCode = Helpers.getAppVersionCode(context, StringDecoder.decode(new byte[]{}, 36));
        ConfigManager configManager = ConfigManager.getInstance();
        String configVal = configManager.getConfig(StringDecoder.decode(new byte[]{}, 244), "");
        String configVal2 = configManager.getConfig(StringDecryptor.decode(new byte[]{}, 154), "");
        boolean flagVal = Boolean.parseBoolean(configVal2);
        int baseVersion = -1;
        if (!TextUtils.isEmpty(configVal)) {
            try {
                baseVersion = Integer.parseInt(configVal);
            } catch (Exception e) {
                LOG.e(StringDecoder.decode(new byte[]{}, 136), StringDecryptor.decode(new byte[]{}, 112), e);
            }
        }

        // && binds tighter than ||, so this reads payInfo != null && ((order number set && version
        // < 1800) || (withhold pay && version < 2110)); a -1 version with an order number also
        // lands here.
        if (payInfo != null && (!TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800
                || payInfo.isWithHoldPay() && versionCode < 2110)) {
            handleResult(0, true);
        } else if (versionCode >= 0 && (payType != 0 || versionCode >= 9) && (payType != 2 || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= baseVersion || !flagVal)) {
            // Example: versionCode 800 on a payType 1 request passes the chain and sends the jump;
            // versionCode 300 on a device that passes the check returns true with payRunning left
            // set.
            if (versionCode < 600) {
                LOG.i(StringDecoder.decode(new byte[]{}, 53), StringDecryptor.decode(new byte[]{}, 247));
                return true;
            }
            if (versionCode >= 600) {
                LOG.i(StringDecryptor.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 42));
                sendJumpCommand(activity);
            }
        } else {
            handleResult(0, true);
            LOG.i(StringDecoder.decode(new byte[]{}, 12), StringDecryptor.decode(new byte[]{}, 208));
        }
        return false;
    }

    public boolean checkPayVersion(Activity activity) {
        this.activity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 139));
        if (versionCode < 4200) {
            handleResult(0, true);
            return false;
        }
        return true;
    }

    public boolean isPayVersionSupported(Context context) {
        // Uses the passed context for the lookup; true only from 5320 upward.
        int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 112));
        return versionCode >= 5320;
    }

    /*
     * Returns false when the flow was handed over to the client activity.
     */
    public boolean startPayFallback(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType, int flowType, boolean flagSupportOld) {
        resetState();
        resumePending = false;

        int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 239));
        LOG.i(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 33) + versionCode);

        // Each check below can set reject on its own; any single failure is enough.
        boolean reject = false;

        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800) {
            reject = true;
        }
        if (versionCode < 21) {
            reject = true;
        }
        if (versionCode < 600 && !Helpers.isVivoMobile()) {
            reject = true;
        }
        // Callers that pass flagSupportOld need at least version 1500.
        if (flagSupportOld && !(versionCode >= 1500)) {
            reject = true;
        }

        Activity top = UnionSdkManager.getInstance().getTopActivity();
        // A rejected request with no top activity falls through to the warning and returns true
        // without storing its arguments.
        if (reject && top != null) {
            // Stored as the withhold flow, so a later dispatch calls payWithChannelInternal with
            // this payType; the flowType argument is not read.
            this.flowType = FLOW_TYPE_WITHHOLD;
            this.activity = activity;
            this.payInfo = payInfo;
            this.callback = callback;
            this.payType = payType;
            HashMap<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode(new byte[]{}, 210), String.valueOf(26));
            params.put(StringDecoder.decode(new byte[]{}, 46), String.valueOf(true));
            JumpUtils.jumpToClientActivity(top, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 243), params), context.getPackageName(), null);
            return false;
        }

        LOG.w(StringDecryptor.decode(new byte[]{}, 246), StringDecryptor.decode(new byte[]{}, 106) + reject + StringDecoder.decode(new byte[]{}, 205) + top);
        return true;
    }

    public void handleResult(int resultCode, boolean jumpToPlugin) {
        Activity currentActivity = this.activity;
        // Without a stored activity there is nowhere to redirect or dispatch, so the call only
        // logs.
        if (currentActivity == null) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 6), StringDecryptor.decode(new byte[]{}, 246));
            return;
        }
        boolean finished = currentActivity.isFinishing();
        LOG.i(StringDecryptor.decode(new byte[]{}, 12), StringDecryptor.decode(new byte[]{}, 93) + resultCode + StringDecryptor.decode(new byte[]{}, 141) + jumpToPlugin + StringDecryptor.decode(new byte[]{}, 198) + flowType + StringDecryptor.decode(new byte[]{}, 139) + finished);
        // No redirect when the activity is finishing or the code is neither 0 nor 101. In that
        // case jumpToPlugin true cancels the flow and false dispatches it. Example: code 101 on a
        // live activity falls through to the redirect below.
        if (finished || (resultCode != 0 && resultCode != 101)) {
            if (jumpToPlugin) {
                notifyPayCancelled();
            } else {
                dispatchPayResult();
            }
            return;
        }
        // The redirect passes the jumpToPlugin value to the client activity as a query parameter;
        // flow state is kept for the later result.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decode(new byte[]{}, 203), String.valueOf(26));
        params.put(StringDecryptor.decode(new byte[]{}, 81), String.valueOf(jumpToPlugin));
        String target = UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 255), params);
        JumpUtils.jumpToClientActivity(this.activity, target, context.getPackageName(), null);
    }

    public void onPayStateChanged(boolean finished, boolean canceled, int resultCode) {
        LOG.i(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 7) + finished + StringDecryptor.decode(new byte[]{}, 52) + canceled + StringDecoder.decode(new byte[]{}, 170) + resultCode);
        // An unfinished state is settled at once: a cancel notifies the caller, anything else
        // dispatches the flow and records the current time as the last check time.
        if (!finished) {
            if (canceled) {
                notifyPayCancelled();
            } else {
                dispatchPayResult();
            }
            if (!canceled) {
                SdkManager.getInstance(context).setLastCheckTime(System.currentTimeMillis());
            }
            return;
        }

        // On finish, only the plugin channel dispatches immediately. resumePending is still set,
        // so the next onResume calls dispatchPayResult again; after the reset that call finds
        // activity null and only logs.
        if (UnionSdkManager.getInstance().getCurrentChannel() instanceof PluginServiceClient) {
            dispatchPayResult();
        }
        resumePending = true;
    }

    private void notifyPayCancelled() {
        // FLOW_TYPE_NONE has no case and only resets; the withhold case leaves payRunning as it
        // is.
        switch (flowType) {
            case FLOW_TYPE_PAY:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                payRunning = false;
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, 147), Toast.LENGTH_SHORT).show();
                break;
            case FLOW_TYPE_WITHHOLD:
                UnionSdkManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
                Toast.makeText(context, StringDecryptor.decode(new byte[]{}, 14), Toast.LENGTH_SHORT).show();
                break;
            case FLOW_TYPE_LOGIN:
                UnionSdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 78));
                jumpRunning = false;
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, 204), Toast.LENGTH_SHORT).show();
                break;
        }
        resetState();
    }

    private boolean isLegacyJumpAllowed(int payType) {
        int versionCode = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 246));
        if (versionCode < 0) {
            return false;
        }
        // True only for payType 0 with a version from 9 to 599 on a device that passes the check;
        // a negative version was already rejected above.
        return payType == 0 && versionCode < 600 && versionCode >= 9
                && Helpers.isVivoMobile();
    }
}
