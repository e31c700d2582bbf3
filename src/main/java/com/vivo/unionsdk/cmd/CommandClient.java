/*
 * Holds the link to the service app as an invoker: outgoing commands go through the invoker's
 * bound AIDL service when there is one, otherwise through the invoker's own executeCommand, and
 * are dropped with a warning when the invoker is not a PluginServiceClient. Incoming commands are
 * matched by number to callbacks that init registers, then parsed and run on the UI thread. init
 * has to run first, since before it no callback is registered and context is null.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.unionsdk.plugin.AuthTask;
import com.vivo.unionsdk.plugin.PluginServiceClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Sends commands to the service app over its bound service and runs the commands it sends back. */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();
    private final SparseArray<Callback> callbacks = new SparseArray<>();
    private Context context;
    private AuthTask invoker;

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        register(new ResultCallback());
        register(new PayCallback());
    }

    private void register(Callback callback) {
        // Keyed by command number, so a callback with the same number replaces the earlier one.
        callbacks.put(callback.getCommandKey(), callback);
    }

    public void onInvokerChanged(AuthTask task) {
        invoker = task;
    }

    private ExecuteServiceAIDL service() {
        // Null while the invoker is unset, is another AuthTask type, or has no bound service.
        return invoker instanceof PluginServiceClient ? ((PluginServiceClient) invoker).getBoundService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand command) {
        ExecuteServiceAIDL service = service();
        if (service != null) {
            try {
                service.doCommand(command.getCommandKey(), command.getJsonArg(), packageName, 4771);
                return;
            } catch (RemoteException e) {
                LOG.e(TAG, "send failed " + command, e);
            }
        }
        if (invoker instanceof PluginServiceClient) {
            ((PluginServiceClient) invoker).executeCommand(command);
        } else {
            LOG.w(TAG, "no service app link, dropped " + command);
        }
    }

    public boolean isLinked() {
        return service() != null;
    }

    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL service = service();
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            // A failed call reads as false, the same as an unlinked service.
            return false;
        }
    }

    public void onReceiveServerCommand(int commandKey, final String command, final boolean fromRemote) {
        final Callback callback = callbacks.get(commandKey);
        if (callback == null) {
            LOG.w(TAG, "unknown command " + commandKey);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Parsing and running happen in one UI-thread task, so two arrivals of the same
                // number cannot interleave on the shared callback; bad JSON skips doExec.
                try {
                    callback.setParams(command);
                } catch (Exception e) {
                    LOG.e(TAG, "bad command " + command, e);
                    return;
                }
                callback.doExec(context, fromRemote);
            }
        });
    }
}
