/*
 * Runs the fixed handler array as a chain: execute starts at the first handler, each handler that
 * calls proceed passes the request to the next, and when proceed runs past the last one the plugin
 * verifier is told of success. The cursor next is the only mutable state, so a handler that never
 * calls proceed stops the chain there.
 */
package com.vivo.sdkplugin;

import android.app.Activity;

import com.vivo.sdkplugin.verify.FallbackJumpHandler;
import com.vivo.sdkplugin.verify.ParamCheckHandler;
import com.vivo.sdkplugin.verify.RemoteVerifyHandler;
import com.vivo.sdkplugin.verify.VerifyContext;
import com.vivo.sdkplugin.verify.VerifyHandler;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.open.AuthenticCallback;

/**
 * One licence and purchase check: parameters, then the service app's verdict, then the app-ability check.
 * Only a request that passes all three is verified; any handler may end it with a failure code.
 */
public class SdkVerifyRequest implements VerifyContext {
    /**
     * The order here is the check order, and proceed reads it by index.
     */
    private final VerifyHandler[] handlers = {new ParamCheckHandler(), new RemoteVerifyHandler(), new FallbackJumpHandler()};
    private final AuthenticCallback listener;
    private final Activity activity;
    private final String appKey;
    private final String appId;
    private final String token;
    private final String sign;
    private int next;

    private SdkVerifyRequest(AuthenticCallback listener, Activity activity, String appKey, String appId, String token, String sign) {
        this.listener = listener;
        this.activity = activity;
        this.appKey = appKey;
        this.appId = appId;
        this.token = token;
        this.sign = sign;
    }

    public static SdkVerifyRequest create(AuthenticCallback listener, Activity activity, String appKey, String appId,
                                          String token, String sign) {
        return new SdkVerifyRequest(listener, activity, appKey, appId, token, sign);
    }

    /**
     * Resets the cursor, so calling it again restarts from the first check.
     */
    public void execute() {
        next = 0;
        proceed();
    }

    @Override
    public void proceed() {
        if (next < handlers.length) {
            // Post-increment moves the cursor before process runs, so a proceed call from inside
            // handlers[0] reaches handlers[1]; after handlers[2] proceeds, next is 3 and success
            // is reported.
            handlers[next++].process(this);
        } else {
            PluginVerifier.getInstance().onVerifySuccess();
        }
    }

    public AuthenticCallback getListener() {
        return listener;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getSign() {
        return sign;
    }
}
