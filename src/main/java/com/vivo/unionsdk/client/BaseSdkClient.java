/*
 * Gives the shared client behaviour behind the SDK interface: startup, process gating,
 * authentication, channel info, crash reporting and the game-center jump, while the payment,
 * vibration, command and reset hooks are empty bodies that subclasses may override. initSdk drives
 * startup. It loads the config map into mRealConfigInfo, applies the privacy setting to reporting
 * and checks the thread and process. In the configured process it then sets up the shared
 * singletons, syncs the product flag, and installs a hook whose task loads the plugin and reports
 * completion. StateDispatcher records progress as a number, and isNonMainProcess lets subclasses
 * skip work outside the configured process.
 */
package com.vivo.unionsdk.client;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ContextHolder;
import com.vivo.unionsdk.PrefStore;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.cache.PluginLoader;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.realname.handler.CallHandlerFactory;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigManager;
import com.vivo.unionsdk.dynamic.client.hook.HookInstaller;
import com.vivo.unionsdk.dynamic.client.internal.InternalClient;
import com.vivo.unionsdk.dynamic.stability.CrashReporter;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.login.ReportManager;
import com.vivo.unionsdk.login.state.StateDispatcher;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Set to true by checkProcessMatch when the running process is not the configured one; nothing
     * here sets it back to false.
     */
    public boolean isNonMainProcess;
    /**
     * Created in the constructor so initSdk can fill it from the map without a null check;
     * subclasses pass it on after init.
     */
    public VivoConfigInfo mRealConfigInfo;

    public BaseSdkClient() {
        mRealConfigInfo = new VivoConfigInfo();
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {

    }

    @Override
    public void sendCommand(Context context, String package_name, String content, VivoCallback callback) {

    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> configMap, SdkInitCallback sdkInitCallback,
                        InitCallback initCallback) {
        // Runs first so that the privacy flag, app type and process name read below come from the
        // caller's map.
        mRealConfigInfo.fromMap(configMap);
        mRealConfigInfo.setInitCallback(initCallback);
        // 判断隐私授权
        ReportManager.getInstance().setEnabled(mRealConfigInfo.isPassPrivacy(), mRealConfigInfo.getAppType());

        // Throws when called off the main thread or with an empty appId, so these preconditions
        // fail before any singleton is touched.
        checkProcessMatch(context, appId, mRealConfigInfo);
        // In a non-matching process startup stops here: none of the managers below are set up and
        // sdkInitCallback is never called.
        if (isNonMainProcess) {
            return;
        }
        Wave.init();
        ContextHolder.init(context);
        ChannelInfoManager.getInstance().init(context);
        ConfigManager.getInstance().init(context);
        // 同步产品配置
        syncProductFlag(context);
        PluginVerifier.getInstance().setAppId(appId);
        // State 1 marks startup as under way while the hook is installed; the task below moves it
        // to 2.
        StateDispatcher.getInstance().setState(1);
        // The task loads the plugin with the same config map, sets state 2 and then calls
        // onInitFinished; when it runs is left to HookInstaller.
        HookInstaller.install(context, configMap.get(StringDecryptor.decrypt(new byte[]{}, 164)), new SafetyTask() {
            @Override
            public void doTask() {
                LOG.d(StringDecryptor.decrypt(new byte[]{}, 179), StringDecryptor.decrypt(new byte[]{}, 153));
                PluginLoader.load(InternalClient.get(), configMap);
                StateDispatcher.getInstance().setState(2);
                sdkInitCallback.onInitFinished();
            }
        });
    }

    /**
     * Resolves the expected process name and compares it with the current one. Example: no process
     * name configured, package "com.example.game", current process "com.example.game:remote", so
     * the names differ, isNonMainProcess becomes true and false is returned.
     */
    private boolean checkProcessMatch(Context context, String appId, VivoConfigInfo configInfo) {
        boolean match = true;
        // Comparing loopers is how the main-thread rule is enforced; a background thread has a
        // different looper or none.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 42));
        }
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 218));
        }
        // 未配置进程名时使用包名
        String processName = configInfo.getProcessName();
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        // An app type of -1 counts as unset and is replaced by 1 in the shared config object.
        if (configInfo.getAppType() == -1) {
            configInfo.setAppType(1);
        }
        String activeName = Helpers.getCurrentProcessNameNew(context);
        String sb = StringDecryptor.decrypt(new byte[]{}, 52) + processName + StringDecoder.decode(new byte[]{}, 113)
                + activeName;
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 7), sb);
        // Exact string match only, so a sub-process whose name starts with the package name still
        // counts as non-matching.
        if (!processName.equals(activeName)) {
            // 非配置进程直接返回
            isNonMainProcess = true;
            match = false;
        }
        return match;
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {

    }

    @Override
    public void onCrash(Throwable throwable) {
        CrashReporter.getInstance().report(throwable, true);
    }

    @Override
    public void gameVibrate(int timeInterval) {

    }

    @Override
    public void cancelVibrate() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler for this call, and the handler is given this client so it
        // can call back into it.
        CallHandlerFactory.createHandler(sdkCall).handle(this, sdkCall);
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Query parameters are constant keys and values plus the caller's package name; they go to
        // JumpUtils together with a fixed URL.
        HashMap<String, String> sp = new HashMap<>();
        sp.put(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 174));
        sp.put(StringDecoder.decode(new byte[]{}, 198), activity.getPackageName());
        sp.put(StringDecryptor.decrypt(new byte[]{}, 181), activity.getPackageName());
        sp.put(StringDecryptor.decrypt(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 48));
        sp.put(StringDecryptor.decrypt(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 8));

        String url = StringDecoder.decode(new byte[]{}, 187);
        JumpUtils.jumpToGameCenter(activity, url, activity.getPackageName(), sp);
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback infoCallback) {
        // The result is not returned here; it reaches infoCallback through the manager's
        // registration.
        ChannelInfoManager.getInstance().registerCallback(infoCallback);
    }

    @Override
    public void registerLoginInfo(Activity activity, String userName, String loginToken, String loginTs, String originData) {
        // Only moves forward from state 2 or lower, setting 3 and then 4 in that order; a higher
        // state is left as it is.
        if (StateDispatcher.getInstance().getState() <= 2) {
            StateDispatcher.getInstance().setState(3);
            StateDispatcher.getInstance().setState(4);
        }
    }

    @Override
    public void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {

    }

    @Override
    public void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {

    }

    @Override
    public void onPrivacyAgreed(Context context) {
        ReportManager.getInstance().reportEvent(context);
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String appId) {
        // Verification and the callback result are left entirely to PluginVerifier.
        PluginVerifier.getInstance().verify(callback, activity, appId);
    }

    @Override
    public void showCoolLight(int snapTimes) {

    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 122);
    }

    /**
     * Chooses a config key by device type, requests the remote config for this package, and on
     * each update stores under that same key whether the config's product range covers this
     * device.
     */
    private void syncProductFlag(Context appContext) {
        String productFlag;
        if (Helpers.isVivoMobile()) {
            productFlag = StringDecryptor.decrypt(new byte[]{}, 47);
        } else {
            productFlag = StringDecoder.decode(new byte[]{}, 192);
        }
        ConfigManager.getInstance().requestConfig(appContext.getPackageName(), new ConfigManager.RefreshListener() {
            @Override
            public void onConfigUpdated() {
                // 配置中包含当前机型时记为 true
                String productRange = ConfigManager.getInstance().getConfig(productFlag, "");
                // The empty check comes first, so a missing key (default "") stores false.
                // Otherwise true is stored when the range contains either the fixed token or this
                // device's product name.
                boolean vivoSame = !TextUtils.isEmpty(productRange) &&
                        (productRange.contains(StringDecryptor.decrypt(new byte[]{}, 26)) || productRange.contains(Device.getProductName()));
                PrefStore.getInstance(appContext).putBoolean(productFlag, vivoSame);
            }
        });
    }
}
