/*
 * Sends the request's app key, app id, token and sign to UnionSdkManager for a remote check and
 * routes the result that comes back through a callback. Code 0 continues the chain, -500 opens the
 * client activity with a small parameter map, and any other code reaches the request's listener as
 * a failure. process returns right after binding the callback, so the chain resumes only from
 * onResult.
 */
package com.vivo.sdkplugin.verify;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.sdkplugin.SdkVerifyRequest;
import com.vivo.sdkplugin.callback.VerifyCallback;
import com.vivo.sdkplugin.model.VerifyPayload;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

/**
 * @Description: 校验签名参数，结果为 -500 时跳转到客户端
 */
public class RemoteVerifyHandler implements VerifyHandler {

    @Override
    public void process(final VerifyContext context) {
        LOG.d(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 186));
        final SdkVerifyRequest request = (SdkVerifyRequest) context;
        // The activity is used with no null check, so it must already be set, as a check like
        // ParamCheckHandler's ensures.
        String packageName = request.getActivity().getPackageName();
        VerifyPayload verifyPayload = new VerifyPayload();
        HashMap<String, String> params = new HashMap<String, String>();
        String appKey = request.getAppKey();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 72), appKey);
        String appId = request.getAppId();
        params.put(StringDecoder.decode(new byte[]{}, 144), appId);
        String token = request.getToken();
        params.put(StringDecoder.decode(new byte[]{}, 198), token);
        String sign = request.getSign();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226), sign);
        verifyPayload.setParams(params);

        // The anonymous callback holds the final request, so it can act on it after process has
        // returned.
        UnionSdkManager.getInstance().bindPluginCallback(verifyPayload, new VerifyCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    request.proceed();
                } else if (errorCode == -500) {
                    Activity curAct = request.getActivity();
                    // This map shadows the outer params and carries only the jump values, not the
                    // credentials.
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), String.valueOf(1002));
                    params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 239), StringDecryptor.decodeAndDecrypt(new byte[]{}, 237));
                    JumpUtils.jumpToClientActivity(curAct, UrlHelpers.appendParams(StringDecoder.decode(new byte[]{}, 98),
                            params), curAct.getPackageName(), params);
                } else {
                    // Any other code is passed on unchanged; a result of 1 reaches
                    // verifyFailed(1), and the chain stops.
                    request.getListener().verifyFailed(errorCode);
                }
            }
        }, packageName);
    }
}
