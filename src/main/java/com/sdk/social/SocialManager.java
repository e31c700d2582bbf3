/*
 * Acts as the shared entry point for social features: login and logout, user info, sharing,
 * invites, mini-program and page launches, customer chat, and Activity lifecycle forwarding, all
 * keyed by an int app key or a parameter map. Java holds only state: a list of SocialApi agents,
 * an app id string, an init flag, a login state and two callback lists. Every operation is a
 * native method. The task and callback classes in this package carry arguments and results between
 * those native methods as Runnable and ResultCallback objects.
 */
package com.sdk.social;

import framework.core.callback.MiniProgramCallback;
import framework.core.callback.ResultCallback;
import framework.core.callback.WxConfigCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util._7HytEYV;

import com.social.sdk.api.SocialApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocialManager {

    /**
     * The reference is final but the list itself can be changed. Nothing in Java adds to it.
     */
    private static final List<String> keyList;

    /**
     * Only the static block assigns this in Java, setting it to null. getInstance is native.
     */
    private static SocialManager instance;

    static {
        // native setup for this class
        _7HytEYV.classes2Init0(747);
        // The braces make an anonymous ArrayList subclass, not a plain ArrayList. It starts empty.
        keyList = new ArrayList<String>() {
        };
        instance = null;
    }

    public native static SocialManager getInstance() ;

    // 持有所有 Agent
    private List<SocialApi> agents = new ArrayList<>();
    /**
     * volatile lets a value written on one thread be seen on others without locking.
     */
    private volatile String wxAppid;

    /**
     * Starts false. Only native code can change it.
     */
    private boolean inited = false;
    /**
     * Not initialised here, so it stays null until native code assigns it.
     */
    private List<MiniProgramCallback> miniProgramCallbacks;
    /**
     * CopyOnWriteArrayList copies its array on every add or remove. Iteration can therefore run
     * while other threads register callbacks, without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<WxConfigCallback> wxConfigCallbacks;

    /**
     * Starts at 0. No Java code reads or writes it.
     */
    private int loginState = 0;

    /**
     * Returns the manager's own agents list, not a copy, so edits made by callers change the
     * manager's state. A null manager throws NullPointerException.
     */
    public static List getAgents(SocialManager manager) {
        return manager.agents;
    }

    /**
     * The three private overloads named a differ only in their parameters: a Context, none, or a
     * String.
     */
    private native void a(Context ctx);

    public native void init() ;

    private native void a() ;

    public native SocialApi getAgent(int key);

    public native SocialApi getDefaultAgent();

    public native boolean isSupportSocialAgent(int appKey);

    public native boolean isInited(int appKey);

    public native HashMap<String, String> getUserInfo(final int appKey) ;

    public native boolean isLogined(int appKey) ;

    public native HashMap<String, String> getLoginResult(int appKey) ;

    /**
     * Three login overloads take, in turn, a ResultCallback, nothing more, or an int type with the
     * app key.
     */
    public native void login(final int appKey, final ResultCallback callback) ;

    public native void login(int appKey) ;
    public native void login(int appKey, int type) ;

    private native void a(String nothing);

    public native void setUserInfo(int key, HashMap<String, String> map);

    public native void updateUserInfo(final int appKey, final int wareId) ;

    public native void openApplication(int appKey) ;

    public native void logout(int appKey) ;

    public native void launchMiniProgram(int appKey, String userName, String path) ;

    public native void registerMiniProgramCallbacks(MiniProgramCallback callbacks);

    public native void launchPage(int appKey, String appid, String url) ;

    public native void invite(HashMap<String, String> params) ;

    public native void openWxCustomer(String id, String suiteScrollToMessage, ResultCallback callback) ;

    public native void registerWxConfigCallback(WxConfigCallback callback) ;

    public native void setWxAppid(String wxAppid) ;

    /**
     * Takes an int and two strings. The overload below adds a package-name string first.
     */
    public native void dispatchLaunchMiniProgramResult(final int key,
                                         final String value,
                                         final String message) ;

    public native void dispatchLaunchAppResult(String pkg,
                                                  final int key,
                                                  final String value,
                                                  final String message);

    /**
     * Same name as the two-int updateUserInfo above. Overload resolution by the second parameter
     * type picks which one runs.
     */
    public native void updateUserInfo(final int appKey, final ResultCallback callback) ;

    /**
     * Returns a boxed Boolean, not a primitive, so callers that unbox it must allow for null.
     */
    public native Boolean inviteEnable(HashMap<String, String> params) ;

    public native void askPeopleForSomething(int kind,
                                               final String[] groupIds,
                                               final String content, final String url,
                                               final int mode);

    /**
     * Two share and two shareWithDialog overloads each differ only in whether a ResultCallback is
     * passed.
     */
    public native void share(final HashMap<String, String> params,
                               final ResultCallback callback) ;

    public native void share(HashMap<String, String> params) ;

    public native void shareWithDialog(final HashMap<String, String> params) ;

    public native void shareWithDialog(final HashMap<String, String> params,
                                         final ResultCallback callback) ;

    /**
     * The activityOn methods take the same arguments as the Activity callbacks they are named
     * after. Callers must invoke each from the matching lifecycle step.
     */
    public native void activityOnActivityResult(Activity context, int requestCode,
                                                  int resultCode, Intent data) ;

    public native void activityOnConfigurationChanged(Activity activity,
                                                        Configuration newConfig) ;

    public native void activityOnCreate(Activity activity) ;

    public native void activityOnDestroy(Activity activity) ;

    public native void activityOnNewIntent(Activity activity, Intent intent) ;

    public native void activityOnPause(Activity activity) ;

    public native void activityOnRestart(Activity activity) ;

    public native void activityOnResume(Activity activity) ;

    public native void activityOnSaveInstanceState(Activity activity, Bundle outState) ;

    public native void activityOnStop(Activity activity) ;

    public native void activityonStart(Activity activity) ;

}
