/*
 * Fetches one ad as a Callable: the constructor packs one caller-supplied value and the current
 * time into a request parsed by a SingleAdParser. call() sends it through HttpRequestTask, passes
 * the AdModel or the error to the optional listener, and returns the model, or null on failure.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.parser.SingleAdParser;
import com.vivo.mobilead.util.TimeUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class AdRequestTask2 implements Callable<AdModel> {
    private EncryptedRequest request;
    private ResultListener2 callback;
    
    public AdRequestTask2(String param, ResultListener2 resultListener2) {
        this.callback = resultListener2;
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 81), param);
        // The time is read once, at construction, so a task queued before call() runs still sends
        // that earlier time.
        String timestamp = String.valueOf(TimeUtil.getCurrentTime());
        params.put(StringDecryptor.decodeAndDecrypt(new byte[]{}, 63), timestamp);
        this.request = new EncryptedRequest(2, com.vivo.mobilead.model.ServerUrls.REQUEST_URL, params, null, new SingleAdParser());
    }

    @Override
    public AdModel call() throws Exception {
        HttpRequestTask task = new HttpRequestTask(this.request);
        try {
            AdModel result = (AdModel)task.request2();
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }

            return result;
        } catch (RequestException e) {
            if (this.callback != null) {
                this.callback.onFailure(e.getErrorCode(), e.getErrorMessage());
            }

            return null;
        }
    }
}
