/*
 * Checks that a verify request carries every required field before the chain may continue, and
 * reports a fixed failure code otherwise. The fields are tested in a fixed order, and the first
 * missing one decides the message. When none is missing, the handler calls proceed.
 */
package com.vivo.sdkplugin.verify;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.sdkplugin.SdkVerifyRequest;
import com.vivo.unionsdk.login.PluginVerifier;
import com.vivo.unionsdk.utils.LOG;

/**
 * @Description: 参数校验
 *
 */
public class ParamCheckHandler implements VerifyHandler {

    @Override
    public void process(VerifyContext context) {
        LOG.d(StringDecoder.decode(new byte[]{}, 5), StringDecryptor.decodeAndDecrypt(new byte[]{}, 185));

        // The cast requires the context to be an SdkVerifyRequest; any other VerifyContext throws
        // here.
        SdkVerifyRequest request = (SdkVerifyRequest) context;
        String errMsg = "";
        // The else-if chain stops at the first gap, so errMsg holds at most one reason; a request
        // lacking both app id and token reports only the app id.
        if (TextUtils.isEmpty(request.getAppKey())) {
            errMsg += StringDecoder.decode(new byte[]{}, 149);
        } else if (request.getActivity() == null) {
            errMsg += StringDecryptor.decodeAndDecrypt(new byte[]{}, 104);
        } else if (request.getListener() == null) {
            errMsg += StringDecoder.decode(new byte[]{}, 146);
        } else if (TextUtils.isEmpty(request.getAppId())) {
            errMsg += StringDecryptor.decodeAndDecrypt(new byte[]{}, 127);
        } else if (TextUtils.isEmpty(request.getToken())) {
            errMsg += StringDecryptor.decodeAndDecrypt(new byte[]{}, 194);
        } else if (TextUtils.isEmpty(request.getSign())) {
            errMsg += StringDecryptor.decodeAndDecrypt(new byte[]{}, 70);
        }
        if (TextUtils.isEmpty(errMsg)) {
            //  通过参数校验
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215), StringDecryptor.decodeAndDecrypt(new byte[]{}, 235));
            context.proceed();
        } else {
            //  未通过参数校验
            errMsg = StringDecoder.decode(new byte[]{}, 92) + errMsg;
            LOG.i(StringDecoder.decode(new byte[]{}, 41), errMsg);
            // The chain stops here without proceed, and the request's listener is not called in
            // this handler; only PluginVerifier is told, with code 100.
            PluginVerifier.getInstance().notifyFailure(100);
        }
    }
}
