/*
 * Handles command callback 50202 by reading an app id and a result code from its parameters,
 * logging both and passing the code as an int to the UnionSdkManager singleton. Nothing happens
 * when guard is false. When it is true, the finally block makes exactly one notifyPlugin call on
 * both the success and the failure path.
 */
package com.vivo.sdkplugin.callback;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.login.UnionSdkManager;
import com.vivo.unionsdk.utils.LOG;

public class ResultCallback extends Callback {
    public ResultCallback() {
        super(50202);
    }

    @Override
    public void doExec(Context ctx, boolean guard) {
        if (guard) {
            // 103 is reported if an error escapes, 104 if reading the result fails
            int num_result = 103;
            try {
                String appId = getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 73));

                String result = getParam(StringDecoder.decodeAndDecrypt(new byte[]{}, 141));

                LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 42), StringDecoder.decodeAndDecrypt(new byte[]{}, 67) + appId + StringDecoder.decodeAndDecrypt(new byte[]{}, 71) + result);

                // Integer.valueOf throws NumberFormatException on null or non-numeric text; "12a"
                // takes the catch path and reports 104, while "7" reports 7.
                num_result = Integer.valueOf(result).intValue();
            } catch (Exception e) {
                num_result = 104;
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 159), StringDecryptor.decodeAndDecrypt(new byte[]{}, 167) + e);
            } finally {
                // Runs whether parsing succeeded or not, so the caller always receives a code once
                // guard is set.
                UnionSdkManager.getInstance().notifyPlugin(num_result);
            }
        }
    }
}
