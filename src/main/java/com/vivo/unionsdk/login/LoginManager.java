/*
 * Singleton that keeps one app's login session, the account callbacks registered by its
 * activities, and which tracked activity is currently in front. init must run first: it stores the
 * application context, package name and app type, and registers lifecycle callbacks that keep the
 * current activity, the visibility flag and the per-class resumed map up to date.
 * notifyLoginResult then saves a login flag to the default preferences, passes the session key to
 * SdkManager, notifies every registered callback and sends report events. The static accessors let
 * the anonymous lifecycle callbacks read and write this shared state.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.vivo.sdkplugin.data.Session;
import com.vivo.unionsdk.ActivityFilter;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {

    /**
     * Copied from the config in init and passed with every login report.
     */
    private int appType;
    private Context context;
    private String packageName;
    private Activity activity = null;//当前有效的Activity，可以为null
    private boolean loginVisible;// true while a tracked activity is resumed
    /**
     * Keyed by the canonical class name of the registering activity, so a second instance of the
     * same class replaces the earlier callback. Created on first registration.
     */
    private HashMap<String, VivoAccountCallback> callbacks;
    private Session accountInfo;
    /**
     * Set to true when an accepted activity resumes and to false when any activity pauses, so a
     * class stays true only between its resume and its pause.
     */
    private HashMap<String, Boolean> activityStates = new HashMap<>();

    public Session getAccountInfo() {
        return accountInfo;
    }

    /**
     * True while at least one class's last recorded event was a resume.
     */
    public boolean isAnyActivityActive() {
        return activityStates.containsValue(true);
    }

    private static LoginManager sInstance;

    /**
     * Lazy creation under the class lock, so concurrent first calls share one instance.
     */
    public synchronized static LoginManager getInstance() {
        if (sInstance == null) {
            sInstance = new LoginManager();
        }
        return sInstance;
    }

    public void init(Context context, VivoConfigInfo configInfo) {
        // Only the first call takes effect; later calls only log a warning and keep the first
        // context and app type.
        if (this.context == null) {
            this.context = context.getApplicationContext();
            packageName = this.context.getPackageName();

            //初始化参数
            appType = configInfo.getAppType();

            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 168) + packageName + StringDecoder.decode(new byte[]{}, 61) + appType);

            // The cast requires the application context to be an Application.
            registerLifecycleCallbacks((Application) this.context);
        } else {
            LOG.w(StringDecryptor.decodeAndDecrypt(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 204));
        }
    }

    public void registerCallback(Activity activity, VivoAccountCallback callback) {
        if (activity == null) {
            // A null activity is ignored. A null callback is stored, but notifyLoginResult skips
            // it.
            return;
        }

        if (callbacks == null) {
            callbacks = new HashMap<>();
        }
        callbacks.put(activity.getClass().getCanonicalName(), callback);
    }

    /**
     * login result notification
     */
    public void notifyLoginResult(int state, Session info, int reason) {

        VivoAccountCallback callback;
        String name;

        // write to share preference file.
        if (context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // commit writes synchronously. The stored flag is true only for a successful login
            // that carries a session.
            sp.edit().putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), state == 0 && info != null).commit();
        }

        if (info != null) {
            // The key is stored whenever a session is given, even on logout or cancel.
            SdkManager.getInstance(context).setAccountKey(info.getKey());
        }

        if (callbacks == null) {
            // With no callbacks, the preference and key are still updated but no report is sent.
            return;
        }

        // notify the registered callbacks.
        for (Map.Entry<String, VivoAccountCallback> entry : callbacks.entrySet()) {
            callback = entry.getValue();
            if (callback == null) {
                continue;
            }

            if (entry.getKey() != null && entry.getKey() instanceof String) {
                name = entry.getKey();
                LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 247),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 227) + name);
            }

            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 160), StringDecryptor.decodeAndDecrypt(new byte[]{}, 102) + callback.toString());

            // Success needs both state 0 and a session. For example, state 0 with a null session
            // falls to the last branch and is handled as a cancel. State 2 is a logout and is not
            // reported.
            if (state == 0 && info != null) {
                callback.onVivoAccountLogin(info.getUserName(), info.getOpenId(), info.getAuthToken());
                reportLoginEvent(state, info.getKey(), info.getOpenId());
            } else if (state == 2) {
                callback.onVivoAccountLogout(reason);
            } else {
                callback.onVivoAccountLoginCancel();
                reportLoginEvent(state, null, null);
            }
        }
    }

    /**
     * Maps state 0 to one result string and any state other than 2 to another. State 2 leaves the
     * result null.
     */
    private void reportLoginEvent(int state, String key, String accountName) {
        String result = null;
        if (state == 0) {
            result = StringDecryptor.decodeAndDecrypt(new byte[]{}, 226);
        } else if (state != 2) {
            result = StringDecryptor.decodeAndDecrypt(new byte[]{}, 124);
        }

        HashMap<String, String> infos = new HashMap<>();
        infos.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), StringDecryptor.decodeAndDecrypt(new byte[]{}, 128));
        infos.put(StringDecoder.decode(new byte[]{}, 20), result);
        infos.put(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 160));

        // context and packageName stay null until init has run.
        ReportHelper.sendReport(infos, context, appType, packageName, key, accountName);
    }

    public void reportFailure(String errorMsg) {
        // The code depends only on whether the message is null or empty; the message text itself
        // is not sent.
        String code = TextUtils.isEmpty(errorMsg) ? StringDecryptor.decodeAndDecrypt(new byte[]{}, 52) : StringDecryptor.decodeAndDecrypt(new byte[]{}, 33);
        ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 76), new String[]{code});
    }

    public void openWebUrl(Activity activity, String url, int action) {
        // Non-network URLs are dropped without notice, and nothing is jumped to.
        if (!URLUtil.isNetworkUrl(url)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 239), String.valueOf(1001));
        map.put(StringDecoder.decode(new byte[]{}, 172), url);
        map.put(StringDecoder.decode(new byte[]{}, 13), String.valueOf(action));

        // prefer the current activity when there is one.
        Activity ctx = this.activity == null ? activity : this.activity;
        // The target package always comes from the argument activity, so that activity must be
        // non-null even when a tracked activity is used as the launch context.
        JumpUtils.jumpToClientActivity( ctx, StringDecryptor.decodeAndDecrypt(new byte[]{}, 191), activity.getPackageName(), map );
    }

    public void setAccountInfo(Session info) {
        accountInfo = info;
    }

    /**
     * get current activity
     */
    public static Activity getActivity(LoginManager manager) {
        // Static accessors used by the lifecycle callbacks below to reach this instance's private
        // fields.
        return manager.activity;
    }

    public static boolean setLoginVisible(LoginManager manager, boolean flag) {
        // Returns the value just assigned.
        return manager.loginVisible = flag;
    }

    public static HashMap getActivityStates(LoginManager manager) {
        return manager.activityStates;
    }

    public static Activity setActivity(LoginManager manager, Activity activity) {
        return manager.activity = activity;
    }

    public static HashMap getCallbacks(LoginManager manager) {
        return manager.callbacks;
    }

    private void registerLifecycleCallbacks(Application application) {
        // Every lifecycle event except the resume of an accepted activity clears the visibility
        // flag.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setLoginVisible(LoginManager.this, false);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                setLoginVisible(LoginManager.this, false);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only classes accepted by ActivityFilter become the current activity or get
                // marked resumed.
                if (ActivityFilter.accept(activity.getClass().getCanonicalName())) {
                    setActivity(LoginManager.this, activity);
                    setLoginVisible(LoginManager.this, true);
                    getActivityStates(LoginManager.this).put(activity.getClass().getCanonicalName(), true);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                setLoginVisible(LoginManager.this, false);
                // Pause records false for any activity, including classes the filter never
                // accepted.
                getActivityStates(LoginManager.this).put(activity.getClass().getCanonicalName(), false);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                setLoginVisible(LoginManager.this, false);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                setLoginVisible(LoginManager.this, false);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                setLoginVisible(LoginManager.this, false);
                // The reference is cleared only when the destroyed activity is the current one, so
                // a newer current activity is kept.
                if (getActivity(LoginManager.this) == activity) {
                    setActivity(LoginManager.this, null);
                }
                if (getCallbacks(LoginManager.this) != null) {
                    // Removal is by class name, so destroying any instance drops the callback
                    // registered for that class.
                    getCallbacks(LoginManager.this).remove(activity.getClass().getCanonicalName());
                }
            }
        });
    }
}
