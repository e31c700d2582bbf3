/*
 * Runs one verification at a time through a single shared instance. verify stores the caller's
 * callback, activity and key, reads the plugin id and name from the session for the activity's
 * package and writes them into the shared params map. When the client is available it also starts
 * a PluginServiceClient, and that client's completion in onTaskFinished issues the
 * SdkVerifyRequest; otherwise the request is issued at once. The result arrives through
 * notifyFailure or onVerifySuccess, which tell the callback, report the outcome and then clear the
 * per-request fields. send and checkApk go through the bound service or through CommandClient,
 * depending on isAvailable.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.SdkVerifyRequest;
import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.dynamic.client.internal.ClientInfo;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.plugin.AuthTask;
import com.vivo.unionsdk.plugin.PluginServiceClient;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class PluginVerifier implements AuthTask.AuthTaskListener {
    private AuthenticCallback callback;
    private Activity activity;
    private PluginServiceClient authTask;
    private String appKey;
    private String appId;
    private String pluginId;
    private String pluginName;
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Set for one second after verify accepts a call; while it is set, further verify calls are
     * silently ignored.
     */
    private boolean pending = false;
    /**
     * A Handler built with no Looper argument binds to the thread that first creates this
     * instance, and it throws if that thread has no Looper.
     */
    private Handler handler = new Handler();

    private PluginVerifier() {
    }

    public static PluginVerifier getInstance() {
        return PluginVerifierHolder.INSTANCE;
    }

    /**
     * Returns null until a client exists and has bound, so every caller must check for null before
     * each use.
     */
    private ExecuteServiceAIDL getService() {
        if (this.authTask == null || this.authTask.getBoundService() == null) {
            return null;
        }
        return this.authTask.getBoundService();
    }

    /**
     * The value is stored as appId, not appKey; putParams reads it during verify, so it must be
     * set before verify runs.
     */
    public void setAppId(String appKey) {
        this.appId = appKey;
    }

    /**
     * When no session exists for the package, pluginId and pluginName keep whatever they held
     * before, possibly from an earlier verification.
     */
    private void loadPluginInfo(String pkg) {
        Session session = SessionManager.getInstance().getSessionForPackage(pkg);
        if (session != null) {
            this.pluginId = session.getKey();
            this.pluginName = session.getName();
        }
    }

    /**
     * Only the latest accepted callback and activity receive the result, because each accepted
     * call replaces them.
     */
    public void verify(AuthenticCallback callback, final Activity activity, String appKey) {
        if (!this.pending) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 84) + activity.getPackageName());
            // Allow the next verification request after one second.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    PluginVerifier.this.pending = false;
                }
            }, 1000);
            this.pending = true;
            this.callback = callback;
            this.activity = activity;
            this.appKey = appKey;
            // This must run before putParams, which copies pluginId and pluginName into the map.
            loadPluginInfo(activity.getPackageName());
            putParams();
            ReportHelper.reportEvent(this.activity, StringDecryptor.decrypt(new byte[]{}, 169), new String[0]);
            initPlugin(activity);
            // A null authTask means initPlugin found no available client, so the request is issued
            // now instead of after onTaskFinished.
            if (this.authTask == null) {
                SdkVerifyRequest.create(callback, activity, appKey, this.appId, this.pluginId, this.pluginName).execute();
            }
        }
    }

    /**
     * When there is no bound service the command is dropped, and a RemoteException is logged
     * without being passed on.
     */
    private void sendCommand(String pkg, BaseCommand cmd) {
        try {
            if (getService() != null) {
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), pkg, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(StringDecoder.decode(new byte[]{}, 20), StringDecryptor.decrypt(new byte[]{}, 255), e);
        }
    }

    /**
     * Returns false when the service is not bound and also when the remote call fails.
     */
    private boolean checkAbility(String pkg) {
        if (getService() != null) {
            try {
                return getService().checkApkAbility(pkg, null, null);
            } catch (RemoteException ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The map is reused, so each verify overwrites these three entries, and a missing session
     * stores null values.
     */
    private void putParams() {
        this.params.put(StringDecoder.decode(new byte[]{}, 131), this.appId);
        this.params.put(StringDecoder.decode(new byte[]{}, 70), this.pluginId);
        this.params.put(StringDecryptor.decrypt(new byte[]{}, 225), this.pluginName);
    }

    /**
     * Callers receive the live map, so later verify calls change what they hold.
     */
    public Map<String, String> getParams() {
        return this.params;
    }

    public void notifyFailure(int reason) {
        LOG.d(StringDecryptor.decrypt(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 68) + reason);
        if (this.callback != null) {
            this.callback.verifyFailed(reason);
        }
        // The event is reported before reset, because reset clears the activity that the report
        // uses.
        ReportHelper.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 49), String.valueOf(reason));
        reset();
    }

    /**
     * Only the callback, activity and client are cleared; pending, appKey, pluginId, pluginName
     * and params survive until the next verify.
     */
    private void reset() {
        this.activity = null;
        this.authTask = null;
        this.callback = null;
        UnionSdkManager.getInstance().clearPluginCallback();
        UnionSdkManager.getInstance().clearPluginListener();
    }

    public void onVerifySuccess() {
        LOG.d(StringDecoder.decode(new byte[]{}, 249), StringDecryptor.decrypt(new byte[]{}, 55));
        if (this.callback != null) {
            this.callback.verifyOk();
        }
        ReportHelper.reportEvent(this.activity, StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 41));
        reset();
    }

    /**
     * The installed version code of the named package goes into the client with auth type 1; when
     * the client is unavailable authTask becomes null, which verify checks.
     */
    private void initPlugin(Context ctx) {
        if (isAvailable()) {
            int versionCode = Helpers.getAppVersionCode(ctx, StringDecryptor.decrypt(new byte[]{}, 62));
            this.authTask = new PluginServiceClient(ctx, StringDecoder.decode(new byte[]{}, 36), 1, versionCode, this);
            this.authTask.start();
            CommandClient.getInstance().init(ctx);
            return;
        }
        this.authTask = null;
    }

    public void send(String pluginKey, BaseCommand cmd) {
        if (isAvailable()) {
            sendCommand(pluginKey, cmd);
        } else {
            CommandClient.getInstance().sendCommandToServer(pluginKey, cmd);
        }
    }

    public boolean checkApk(String pkg) {
        if (isAvailable()) {
            return checkAbility(pkg);
        }
        return CommandClient.getInstance().checkApkAbility(pkg);
    }

    @Override
    public void onTaskFinished(int result) {
        if (result != 0) {
            // Dropping the client on a nonzero result makes getService return null, so sendCommand
            // then does nothing while isAvailable stays true.
            this.authTask = null;
        }
        // The request is issued for either outcome, using the fields stored by verify; if reset
        // has already run, the callback and activity are null.
        SdkVerifyRequest.create(this.callback, this.activity, this.appKey, this.appId, this.pluginId, this.pluginName).execute();
    }

    public boolean isAvailable() {
        return ClientInfo.getInstance().isClientAvailable();
    }

    public static class PluginVerifierHolder {
        public static PluginVerifier INSTANCE = new PluginVerifier();
    }
}
