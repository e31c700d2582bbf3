/*
 * Defines the client contract that game calls reach. It covers start-up and teardown, account and
 * login data, payment in several forms, order-result tracking, real-name checks, exit, community
 * and jump targets, commands, and device vibration and light. Pay calls take a VivoPayInfo and
 * answer through a VivoPayCallback. Named generic calls arrive as an SdkCall through doCall.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/** The channel SDK client: every call the game makes, served by the service app or by the web. Its name is checked at start. */
public interface ISdkClient {
    /**
     * Takes both a config map and two separate init callbacks.
     */
    void initSdk(Context context, String appId, Map<String, String> configMap, SdkInitCallback sdkInitCallback, InitCallback initCallback);

    void onPrivacyAgreed(Context context);

    void onCrash(Throwable throwable);

    void reset();

    String getVersion();

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback);

    void registerLoginInfo(Activity activity, String userName, String loginToken, String loginTs, String originData);

    Session getUserInfo(String packageName);

    /**
     * payV2, payForGame and payWithhold share the same Activity, VivoPayInfo and VivoPayCallback
     * shape; payNowV2 adds a payModeType.
     */
    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int payModeType);

    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback);

    /**
     * Recharge reports through the same VivoPayCallback as the pay calls, with a VivoRechargeInfo
     * in place of the order.
     */
    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback payCallback);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler);

    void queryOrderResult(String orderId);

    void reportOrderComplete(List<String> list, boolean success);

    /**
     * Answers with the verification flag and age, or with a failure, through
     * VivoRealNameInfoCallback.
     */
    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void doAuthentication(AuthenticCallback callback, Activity activity, String appId);

    /**
     * Receives the SdkCall that SdkCall.call() passes to the client manager's proxy client; the
     * name, context and callback are read back through its getters.
     */
    void doCall(SdkCall sdkCall);

    void getChannelInfo(ChannelInfoCallback infoCallback);

    /**
     * The answer comes back as onExitCancel or onExitConfirm.
     */
    void exit(Activity activity, VivoExitCallback exitCallback);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler);

    void requestCommunityInfo(VivoCommunityCallback callback);

    /**
     * The target is one of VivoConstants.JumpType: FORUM or SECRETARY.
     */
    void jumpTo(VivoConstants.JumpType jumpType);

    void jumpGameCenter(Activity activity);

    void sendCommand(Context context, String packageName, String content, VivoCallback callback);

    void gameVibrate(int timeInterval);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback statusCallback);

    void showCoolLight(int snapTimes);
}
