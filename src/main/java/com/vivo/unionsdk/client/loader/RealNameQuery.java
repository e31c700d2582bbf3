/*
 * Requests real-name information through a named SdkCall. It then turns the string map returned to
 * its SdkCallback into calls on the typed VivoRealNameInfoCallback.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {

    public static void queryRealName(Activity activity, VivoRealNameInfoCallback callback) {
        SdkCallback resultCallback = new SdkCallback() {
            @Override
            public void onSdkResult(Map<String, String> result) {
                // A result counts as success only when the flag entry parses as true, so a missing
                // or unparsable flag means failure. Missing status or age entries default to false
                // and 0.
                if (Helpers.stringToBoolean(result.get(StringDecoder.decrypt(new byte[]{}, 177)), false)) {
                    boolean isRealNameOnline = Helpers.stringToBoolean(result.get(StringDecryptor.decrypt(new byte[]{}, 132)), false);
                    int age = Helpers.stringToInt(result.get(StringDecoder.decrypt(new byte[]{}, 137)), 0);
                    callback.onGetRealNameInfoSucc(isRealNameOnline, age);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        };
        SdkCall.newCall(StringDecryptor.decrypt(new byte[]{}, 240)).withContext(activity)
                .setCallback(resultCallback).call();
    }
}
