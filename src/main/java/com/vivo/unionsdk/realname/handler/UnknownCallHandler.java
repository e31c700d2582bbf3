/*
 * Handles any unrecognised call name by logging an error that includes the name. The call's
 * callback is never invoked.
 */
package com.vivo.unionsdk.realname.handler;

import app.crypto.StringDecoder;

import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.LOG;

public class UnknownCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        String msg = StringDecoder.decrypt(new byte[]{}, 145) + call.getCall();
        LOG.e(StringDecoder.decrypt(new byte[]{}, 89), msg);
    }
}
