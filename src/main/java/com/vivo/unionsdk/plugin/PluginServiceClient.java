/*
 * Connects the host app to a separate plugin service over AIDL, sends it commands and relays its
 * login and payment results back into UnionSdkManager. startConnection may first launch the plugin
 * activity, then binds after a 100 ms delay, and bindWithRetry makes up to three bind attempts
 * before reporting failure code 3 to the listener. When the service connects, the client registers
 * callbacks or a command client depending on pluginVersion. If it had disconnected earlier, it
 * also replays the reconnect notice, the saved login session and any pending command. Binder
 * callbacks hand their work to mainHandler so UnionSdkManager and SessionManager are called on the
 * main looper.
 */
package com.vivo.unionsdk.plugin;

import app.crypto.StringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.data.Session;
import com.vivo.sdkplugin.data.SessionManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class PluginServiceClient extends AuthTask {
    /**
     * Remote interface of the bound plugin; null until onServiceConnected runs and reset to null
     * on disconnect, so callers of getBoundService must check for null.
     */
    private ExecuteServiceAIDL executeService;
    /**
     * Set once the plugin activity has started, so bindWithRetry does not launch it again on each
     * attempt; cleared after a bind succeeds or retries run out.
     */
    private boolean activityLaunched = false;
    /**
     * Counts bind attempts in the current retry run; bindWithRetry resets it to 0 on success or
     * after the third failure.
     */
    private int retryCount;
    private int pluginVersion = 0;
    /**
     * Set by onServiceDisconnected so the next onServiceConnected restores the session instead of
     * reporting a fresh connection finished.
     */
    private boolean pendingRestore = false;
    /**
     * Command handed to executeCommand, kept until a reconnection delivers it and then cleared so
     * it is sent only once.
     */
    private BaseCommand pendingCommand = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            executeService = ExecuteServiceAIDL.Stub.asInterface(service);
            try {
                // Plugins below version 600 use the callback-based API; 600 and above use command
                // callbacks through clientStub.
                if (pluginVersion < 600) {
                    // Older plugins take the callbacks directly
                    executeService.registerCallBack(context.getPackageName(),
                            accountCallBack, payCallBack,
                            context.getResources().getConfiguration().orientation,
                            singlePayCallBack);
                } else {
                    // Newer plugins take a command client and watch this process
                    executeService.registerClient(clientStub, context.getPackageName(),
                            appId, authType, 4771);
                    // A new local Binder is passed as a token the plugin side can hold for this
                    // process, together with the package name.
                    executeService.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException remoteException) {
                LOG.e(StringDecoder.decode(new byte[]{}, 9),
                        StringDecoder.decode(new byte[]{}, 191) + activityLaunched
                                + StringDecoder.decode(new byte[]{}, 247) + retryCount);
                // A failed registration is treated like a failed bind: rebind from scratch.
                // Returning here leaves pendingRestore untouched, so a restore still happens on
                // the next successful connection.
                bindWithRetry();
                remoteException.printStackTrace();
                return;
            }

            // Restore session and pending command after reconnection
            LOG.i(StringDecoder.decode(new byte[]{}, 241),
                    StringDecoder.decode(new byte[]{}, 201) + pendingRestore);
            // On a first connection there is nothing to restore, so the auth task is reported
            // finished with code 0.
            if (!pendingRestore) {
                listener.onTaskFinished(0);
            } else {
                // The reconnect notice goes first, then the restore command, then the pending
                // command, so the server learns of the new connection before it receives any
                // state.
                CommandClient.getInstance().sendCommandToServer(
                        context.getPackageName(), new ClientReconnectRemoteCommand());

                // Only the session registered for this app's package is restored; with no session
                // the restore command is skipped but the pending command is still sent.
                Session session = SessionManager.getInstance().getSessionForPackage(context.getPackageName());
                if (session != null) {
                    LOG.d(StringDecoder.decode(new byte[]{}, 112),
                            StringDecoder.decode(new byte[]{}, 61) + session.getAppId());
                    RestoreLoginStateCommand restoreCommand = new RestoreLoginStateCommand();
                    restoreCommand.setCommandPrams(session);

                    // A session with a key may belong to a parent session; that parent, when
                    // SessionManager still has it, is attached so both are restored in one
                    // command.
                    if (session.hasKey()) {
                        Session parentSession =
                                SessionManager.getInstance().getSession(session.getParentId());
                        if (parentSession != null) {
                            LOG.d(StringDecoder.decode(new byte[]{}, 121),
                                    StringDecoder.decode(new byte[]{}, 162) + parentSession.getAppId());
                            restoreCommand.addParentParam(parentSession);
                        }
                    }

                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreCommand);
                }

                if (pendingCommand != null) {
                    BaseCommand command = pendingCommand;
                    pendingCommand = null;
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
                }
            }
            // Cleared on every path that reaches here, so a later connection without a new
            // disconnect reports finished instead of restoring again.
            pendingRestore = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LOG.i(StringDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 211) + name);
            executeService = null;
            pendingRestore = true;
            // Payments still in flight when the plugin died get another chance through
            // UnionSdkManager, since their results would otherwise never arrive.
            UnionSdkManager.getInstance().retryPendingPayments();
        }
    };

    private IClient clientStub = new IClient.Stub() {
        @Override
        public void doCommandCallback(int requestId, String command) {
            // Forwards each command reply from the plugin to CommandClient, keeping the request id
            // so it can be matched to the command that was sent.
            CommandClient.getInstance().onReceiveServerCommand(requestId, command, true);
        }
    };

    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginCancel() {
            LOG.i(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 113));
            // Stub methods run on a binder thread, so each result is posted to the main looper
            // before touching SDK state.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 176));
                }
            });
        }

        @Override
        public void loginResult(String key, String openId, String token) {
            LOG.i(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 20));
            // The session is built on the binder thread from the three values, then registered
            // under this package before login, so a later reconnection can find it.
            final Session session = new Session();
            session.setKey(key);
            session.setOpenId(openId);
            session.setToken(token);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SessionManager.getInstance().registerSession(
                            context.getPackageName(), session, null);
                    UnionSdkManager.getInstance().login(session);
                }
            });
        }

        @Override
        public void updateCancel() {
            // An update cancel is reported to the app through the same login-cancel path, with its
            // own message.
            LOG.i(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 37));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdkManager.getInstance().onLoginCancel(StringDecoder.decode(new byte[]{}, 154));
                }
            });
        }
    };

    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success,
                              final String msg, String p3, String p4) {
            LOG.i(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 41)
                    + transNo + StringDecoder.decode(new byte[]{}, 8) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo pluginOrderResultInfo = new OrderResultInfo.Builder()
                            .transNo(transNo)
                            .build();
                    // Result mapping: success gives a plain pay result, a msg equal to the decoded
                    // cancel marker gives a cancellation, and any other msg is passed on as an
                    // error code.
                    if (success) {
                        UnionSdkManager.getInstance().onPayResult(
                                pluginOrderResultInfo, false);
                    } else if (StringDecoder.decode(new byte[]{}, 199).equals(msg)) {
                        UnionSdkManager.getInstance().onPayCancelled(
                                pluginOrderResultInfo, false, false);
                    } else {
                        UnionSdkManager.getInstance().onPayResultWithCode(
                                pluginOrderResultInfo, msg, false);
                    }
                }
            });
        }

        @Override
        public void rechargeResult(final String transNo, final boolean success,
                                   final String msg, String p3, String p4) {
            LOG.i(StringDecoder.decode(new byte[]{}, 231), StringDecoder.decode(new byte[]{}, 85) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        // Recharge results carry no order details here, so null order info is
                        // passed in each of the three cases.
                        UnionSdkManager.getInstance().onPayResult((OrderResultInfo) null, false);
                    } else if (StringDecoder.decode(new byte[]{}, 239).equals(msg)) {
                        UnionSdkManager.getInstance().onPayCancelled(null, false, false);
                    } else {
                        UnionSdkManager.getInstance().onPayResultWithCode(null, msg, false);
                    }
                }
            });
        }
    };

    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean success,
                              final String msg, String p3, String p4) {
            LOG.i(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 18)
                    + transNo + StringDecoder.decode(new byte[]{}, 21) + msg);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo pluginOrderResultInfo = new OrderResultInfo.Builder()
                            .transNo(transNo)
                            .build();
                    // Same three-way mapping as the pay callback: success, cancel marker in msg,
                    // or error code taken from msg.
                    if (success) {
                        UnionSdkManager.getInstance().onPayResult(
                                pluginOrderResultInfo, false);
                    } else if (StringDecoder.decode(new byte[]{}, 243).equals(msg)) {
                        UnionSdkManager.getInstance().onPayCancelled(
                                pluginOrderResultInfo, false, false);
                    } else {
                        UnionSdkManager.getInstance().onPayResultWithCode(
                                pluginOrderResultInfo, msg, false);
                    }
                }
            });
        }
    };

    /**
     * Created in the constructor from the context's main looper; the stubs above use it only when
     * a callback arrives, after construction.
     */
    private Handler mainHandler;

    public PluginServiceClient(Context context, String appId, int authType, int pluginVersion,
                               AuthTaskListener authTaskListener) {
        super(context, appId, authType, authTaskListener);
        this.pluginVersion = pluginVersion;
        mainHandler = new Handler(context.getMainLooper());
    }

    public boolean isLegacyPlugin() {
        // The legacy threshold is 620, unlike isVersionBefore600: a plugin at version 610 is
        // legacy here but still uses the command-client API.
        return pluginVersion < 620;
    }

    @Override
    public void startConnection() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // When the Helpers device check is false, the plugin activity is started first so its
        // process is running before the bind.
        if (!Helpers.isVivoMobile()) {
            launchPluginActivity();
        }
        // Binding waits 100 ms on the main looper; a failed first bind falls back to bindWithRetry
        // while fewer than three attempts have been counted.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bindResult = bindPluginService();
                LOG.i(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 73)
                        + pluginVersion + StringDecoder.decode(new byte[]{}, 245) + bindResult);
                if (!bindResult && retryCount < 3) {
                    bindWithRetry();
                }
            }
        }, 100);
    }

    public int getVersion() {
        return pluginVersion;
    }

    public ExecuteServiceAIDL getBoundService() {
        return executeService;
    }

    public boolean isVersionBefore600() {
        return pluginVersion < 600;
    }

    public void executeCommand(BaseCommand command) {
        LOG.i(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 168) + command);
        // The command is not sent directly; it waits in pendingCommand and is delivered by
        // onServiceConnected when a rebind restores the connection.
        pendingCommand = command;
        bindWithRetry();
    }

    public void registerClient(int authType) {
        try {
            // The new authType is stored before the remote call, so later registrations on
            // reconnection use it as well.
            this.authType = authType;
            executeService.registerClient(clientStub, context.getPackageName(),
                    appId, this.authType, 4771);
        } catch (Exception e) {
            // Any exception is caught, including the one raised when executeService is still null
            // because no service is bound, so callers never see a failure.
            LOG.e(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 38) + e);
        }
    }

    private boolean bindPluginService() {
        Intent serviceIntent = new Intent(StringDecoder.decode(new byte[]{}, 84));
        serviceIntent.setPackage(StringDecoder.decode(new byte[]{}, 184));
        serviceIntent.setComponent(new ComponentName(
                StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 69)));
        // BIND_AUTO_CREATE lets the system start the plugin service if needed; the return value
        // says only whether the bind request was accepted, not that a connection exists yet.
        return context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void launchPluginActivity() {
        try {
            Intent launchIntent = new Intent();
            launchIntent.setComponent(new ComponentName(
                    StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 68)));
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            // Only set after startActivity returns; if launching throws, the flag stays false and
            // the next bind attempt tries the launch again.
            activityLaunched = true;
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 42), StringDecoder.decode(new byte[]{}, 123));
        }
    }

    private void bindWithRetry() {
        if (!activityLaunched) {
            launchPluginActivity();
        }
        // Attempts are counted before binding: a run that fails with retryCount at 1, 2 and 3
        // makes three attempts, then resets the state and reports code 3.
        retryCount++;
        if (bindPluginService()) {
            activityLaunched = false;
            retryCount = 0;
        } else if (retryCount < 3) {
            // Retries happen immediately by recursion with no delay, limited to three attempts in
            // all.
            bindWithRetry();
        } else {
            activityLaunched = false;
            retryCount = 0;
            // listener may be null here, so the failure report is skipped rather than throwing.
            if (listener != null) {
                listener.onTaskFinished(3);
            }
        }
    }
}
