/*
 * Chooses the handler for an SdkCall by its call name. One specific name gets RealNameCallHandler,
 * and every other name gets UnknownCallHandler.
 */
package com.vivo.unionsdk.realname.handler;

import app.crypto.StringDecoder;

import com.vivo.unionsdk.open.template.SdkCall;

public class CallHandlerFactory {

    public static CallHandler createHandler(SdkCall call) {
        if (call.getCall().equals(StringDecoder.decrypt(new byte[]{}, 147))) {
            return new RealNameCallHandler();
        }
        return new UnknownCallHandler();
    }
}
