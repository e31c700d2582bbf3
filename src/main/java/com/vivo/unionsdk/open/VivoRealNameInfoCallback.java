/*
 * Returns whether the account is verified and its age, or a failure.
 */
package com.vivo.unionsdk.open;

public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean verified, int age);

    void onGetRealNameInfoFailed();
}
