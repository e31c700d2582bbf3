package com.vivo.sdkplugin.callback;

/** The service app's verdict on a licence check: 0 verified, -500 buy in the client, else a failure code. */
public interface VerifyCallback {
    void onResult(int errorCode);
}
