/*
 * Acts as a verification step that asks PluginVerifier to check an APK and, when the check passes,
 * continues the chain through context.proceed(). When the check fails, it does not proceed and
 * opens the client activity instead. The jump builds a small parameter map, appends it to a
 * decoded URL, and passes the URL and the map to JumpUtils together with the current activity's
 * package name.
 */
package com.vivo.sdkplugin.verify;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.SdkVerifyRequest;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * @Description: 兜底方案，校验失败时跳转到客户端
 */
public class FallbackJumpHandler implements VerifyHandler {

    /**
     * Casts the context, so the caller must pass an SdkVerifyRequest with a non-null activity, or
     * the cast or getPackageName fails.
     */
    private void jumpToClient(VerifyContext context) {
        SdkVerifyRequest request = (SdkVerifyRequest) context;
        final Activity curAct = request.getActivity();
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 0), String.valueOf(1002));
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 185));
        JumpUtils.jumpToClientActivity(curAct, UrlHelpers.appendParams(StringDecryptor.decodeAndDecrypt(new byte[]{}, 203),
                params), curAct.getPackageName(), params);
    }

    @Override
    public void process(VerifyContext context) {
        LOG.d(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 62));
        boolean res = PluginVerifier.getInstance().checkApk(StringDecoder.decode(new byte[]{}, 74));
        if (res) {
            //  校验通过
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 235), StringDecryptor.decodeAndDecrypt(new byte[]{}, 127));
            // Only this branch continues the chain; the failure branch ends it after the jump.
            context.proceed();
        } else {
            //  校验不通过，跳转到客户端
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123), StringDecryptor.decodeAndDecrypt(new byte[]{}, 54));
            jumpToClient(context);
        }
    }
}
