/*
 * Serves the real-name call by asking the ISdkClient for the information. It then passes the typed
 * result back to the call's SdkCallback as a string map.
 */
package com.vivo.unionsdk.realname.handler;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.HashMap;
import java.util.Map;

public class RealNameCallHandler implements CallHandler {

    @Override
    public void handle(ISdkClient client, SdkCall call) {
        // The call's context is cast to Activity, so a call built with another Context type fails
        // here with a ClassCastException.
        client.getRealNameInfo((Activity) call.getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                Map<String, String> retMap = new HashMap<>();
                // Every value is stored as a string; for example, true becomes "true" and an age
                // of 18 becomes "18".
                retMap.put(StringDecryptor.decrypt(new byte[]{}, 150), String.valueOf(true));
                retMap.put(StringDecoder.decrypt(new byte[]{}, 131), String.valueOf(isRealName));
                retMap.put(StringDecoder.decrypt(new byte[]{}, 149), String.valueOf(age));
                call.getCallback().onSdkResult(retMap);
            }

            @Override
            public void onGetRealNameInfoFailed() {
                Map<String, String> retMap = new HashMap<>();
                // The failure map carries only a single flag set to true, with no status or age
                // entries.
                retMap.put(StringDecoder.decrypt(new byte[]{}, 122), String.valueOf(true));
                call.getCallback().onSdkResult(retMap);
            }
        });
    }
}
