package com.vivo.unionsdk.open;

/** Result of the licence and purchase check started by doAuthentication. */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int reason);
}
