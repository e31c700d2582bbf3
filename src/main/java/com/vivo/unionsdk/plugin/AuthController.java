/*
 * Runs one authentication attempt for an app key and auth type. start moves the state from its
 * initial 1 to 2 and calls runAuth. runAuth picks a PluginServiceClient or a BasicAuthTask from
 * the installed version code, the auth type and this app's own package name. The task reports back
 * through onTaskFinished: on failure it drops the task and falls back to
 * SdkInitializer.initialize, and in every case it publishes the result code as the new state.
 * setState notifies UnionSdkManager, may show a toast and sends a report.
 */
package com.vivo.unionsdk.plugin;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.widget.Toast;

import com.vivo.unionsdk.SdkConfig;
import com.vivo.unionsdk.check.StartupChecker;
import com.vivo.unionsdk.login.SdkInitializer;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AuthController implements AuthTask.AuthTaskListener {
    private Context appContext;
    private String appKey;
    private int authType;
    private AuthTask authTask;
    private boolean useVersionedAuth = false;
    /**
     * The state starts at 1, is 2 while an attempt runs, then takes the task's result code, or 5
     * when runAuth is called with false.
     */
    private int state = 1;

    public int getState() {
        return this.state;
    }

    public AuthTask getTask() {
        return this.authTask;
    }

    public AuthController(Context ctx, String key, int type) {
        this.appContext = ctx.getApplicationContext();
        this.appKey = key;
        this.authType = type;
    }

    public void start() {
        // A second start while an attempt is running is logged and ignored.
        if (this.state == 2) {
            LOG.w(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 169));
            return;
        }
        this.state = 2;
        runAuth(true);
    }

    private void setState(int state) {
        this.state = state;
        UnionSdkManager.getInstance().onServiceBound(this.state);
        // A toast appears only for state 3 or 4, and only on a device that is not a vivo device; a
        // duration of 0 is Toast.LENGTH_SHORT.
        if (!(this.state != 3 && this.state != 4 || Helpers.isVivoMobile())) {
            String tip = SdkConfig.getString(StringDecoder.decode(new byte[]{}, 210));
            Toast.makeText(this.appContext, tip, 0).show();
        }
        HashMap<String, String> aryReport = new HashMap<>();
        aryReport.put(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 235));
        aryReport.put(StringDecryptor.decrypt(new byte[]{}, 37), String.valueOf(this.state));
        ReportHelper.sendReport(aryReport, this.appContext, this.authType, this.appContext.getPackageName(), null);
    }

    public void runAuth(boolean contact) {
        LOG.i(StringDecoder.decode(new byte[]{}, 232), StringDecryptor.decrypt(new byte[]{}, 198) + contact);
        if (contact) {
            if (this.authTask != null) {
                // Any earlier task is cancelled before it is replaced, so it cannot report twice.
                this.authTask.cancel();
            }
            int vc = Helpers.getAppVersionCode(this.appContext, StringDecoder.decode(new byte[]{}, 184));
            // A negative code selects BasicAuthTask. So do type 0 with a code below 9 and type 2
            // with a code below 600; for example, type 2 with code 500 is basic, while type 1 with
            // code 5 is versioned.
            if (vc < 0) {
                this.useVersionedAuth = false;
            } else if (this.authType == 0 && vc < 9) {
                this.useVersionedAuth = false;
            } else if (this.authType != 2 || vc >= 600) {
                this.useVersionedAuth = true;
            } else {
                this.useVersionedAuth = false;
            }
            if (!this.appContext.getPackageName().equals(StringDecryptor.decrypt(new byte[]{}, 249))) {
                if (this.useVersionedAuth) {
                    this.authTask = new PluginServiceClient(this.appContext, this.appKey, this.authType, vc, this);
                    StartupChecker.runStartupTask(this.appContext);
                } else {
                    this.authTask = new BasicAuthTask(this.appContext, this.appKey, this.authType, this);
                    StartupChecker.runStartupTask(this.appContext);
                }
                this.authTask.start();
            } else {
                // In this branch any auth type also needs a code of at least 600; for example,
                // type 1 with code 100 falls back to BasicAuthTask.
                if (vc < 600) {
                    this.useVersionedAuth = false;
                }
                if (this.useVersionedAuth) {
                    this.authTask = new PluginServiceClient(this.appContext, this.appKey, this.authType, vc, this);
                    StartupChecker.runStartupTask(this.appContext);
                } else {
                    this.authTask = new BasicAuthTask(this.appContext, this.appKey, this.authType, this);
                    StartupChecker.runStartupTask(this.appContext);
                }
                this.authTask.start();
            }
        } else {
            // No task is started here, and the existing authTask reference is left unchanged.
            setState(5);
        }
    }

    @Override
    public void onTaskFinished(int resultCode) {
        // A nonzero code discards the task and starts the local SDK initialization as a fallback;
        // a zero code keeps the task and sets the state to 0.
        if (resultCode != 0) {
            this.authTask = null;
            SdkInitializer.getInstance().initialize();
        }
        setState(resultCode);
    }
}
