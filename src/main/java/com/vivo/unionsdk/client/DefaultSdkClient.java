/*
 * Concrete client that passes each public SDK call to the UnionSdkManager singleton and reads user
 * sessions from SessionManager. initSdk runs the shared base startup first and then sets up the
 * manager only in the configured process. registerOrderResultEventHandler checks the same flag.
 * Methods that are empty in the base class (payments, vibration, commands, reset, cool light) are
 * overridden here with manager calls. registerLoginInfo swaps the base class's state change for a
 * manager registration.
 */
package com.vivo.unionsdk.client;

import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.unionsdk.login.UnionSdkManager;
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
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

/**
 * * The real sdk client
 *
 */
public class DefaultSdkClient extends BaseSdkClient {

    @Override
    public void login(Activity activity) {
        UnionSdkManager.getInstance().startLogin(activity);
    }

    @Override
    public void exit(Activity activity, VivoExitCallback exitCallback) {
        UnionSdkManager.getInstance().exit(activity, exitCallback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().recharge(activity, rechargeInfo, payCallback);
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> configMap, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // Must run first: it fills mRealConfigInfo and sets isNonMainProcess, and both are read
        // below.
        super.initSdk(context, appId, configMap, sdkInitCallback, initCallback);
        // Outside the configured process the manager is never initialized, so calls routed to it
        // later find it uninitialized.
        if (isNonMainProcess) {
            // 非主进程直接返回
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 118), StringDecryptor.decrypt(new byte[]{}, 109));
            return;
        }

        // Passes the config parsed by the base class, so the manager sees the same values that
        // decided the process check.
        UnionSdkManager.getInstance().init(context, appId, false, mRealConfigInfo);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        UnionSdkManager.getInstance().payWithOrder(activity, payInfo, payCallback);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionSdkManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public Session getUserInfo(String packageName) {
       // Looks up the session by the given package name; no cached state in this class is
       // involved.
       return SessionManager.getInstance().getSessionForPackage(packageName);
    }

    @Override
    public void gameVibrate(int timeInterval) {
        UnionSdkManager.getInstance().vibrate(timeInterval);
    }

    @Override
    public void cancelVibrate() {
        UnionSdkManager.getInstance().cancelVibrate();
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        UnionSdkManager.getInstance().setSecretaryHandler(context, secretaryHandler);
    }

    @Override
    public void reset() {
        // The base reset does nothing; here it clears the context held by the manager.
        UnionSdkManager.getInstance().clearContext();
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback statusCallback) {
        UnionSdkManager.getInstance().queryVibrateStatus(statusCallback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int payModeType) {
        // payModeType is forwarded unchanged, and its meaning is settled by the manager.
        UnionSdkManager.getInstance().payWithChannel(activity, payInfo, payCallback, payModeType);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler missOrderEventHandler) {
        // In a non-configured process the handler is dropped without being stored and without any
        // error.
        if (isNonMainProcess) {
            return;
        }
        UnionSdkManager.getInstance().initMissOrder(context, missOrderEventHandler);

    }

    @Override
    public void reportOrderComplete(List<String> list, boolean success) {
        // Only the list of order ids is forwarded to the manager.
        UnionSdkManager.getInstance().reportMissOrders(list);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback accountCallback) {
        UnionSdkManager.getInstance().addAccountCallback(activity, accountCallback);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionSdkManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void registerLoginInfo(Activity activity, String userName, String loginToken, String loginTs, String originData) {
        // Replaces the base behaviour, so StateDispatcher is not moved to states 3 and 4 here; the
        // manager handles the login data instead.
        UnionSdkManager.getInstance().registerLogin(activity, userName, loginToken, loginTs, originData);
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        // 已废弃
    }

    @Override
    public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionSdkManager.getInstance().requestRealName(activity, callback);
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        UnionSdkManager.getInstance().requestCommunity(callback);
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        // Overrides the empty base method so signed payments reach the manager.
        UnionSdkManager.getInstance().signPay(activity, signPayInfo, signPayResultCallback);
    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        // Overrides the empty base method; payment flow and callback reporting are left to the
        // manager.
        UnionSdkManager.getInstance().pay(activity, payInfo, payCallback);
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
        // Withholding payments go to a separate manager entry point from payForGame and payV2.
        UnionSdkManager.getInstance().withholdPay(activity, payInfo, payCallback);
    }

    @Override
    public void sendCommand(Context context, String package_name, String content, VivoCallback callback) {
        // The target package name and the command content are forwarded as given, and the reply
        // comes through callback.
        UnionSdkManager.getInstance().callRemote(context, package_name, content, callback);
    }

    @Override
    public void queryOrderResult(String orderId) {
        // Asks the manager to send its pending command for this order id, so nothing is returned
        // here.
        UnionSdkManager.getInstance().sendPendingCommand(orderId);
    }

    @Override
    public void showCoolLight(int snapTimes) {
        // The base version does nothing; here snapTimes is forwarded unchanged.
        UnionSdkManager.getInstance().showCoolLight(snapTimes);
    }
}
