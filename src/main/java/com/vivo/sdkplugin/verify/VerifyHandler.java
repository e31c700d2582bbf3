/*
 * One step of a verify chain, handed the request to pass on.
 */
package com.vivo.sdkplugin.verify;

public interface VerifyHandler {
    void process(VerifyContext context);
}
