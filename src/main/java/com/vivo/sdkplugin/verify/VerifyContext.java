package com.vivo.sdkplugin.verify;

/** A request passing along the verify handlers; proceed() hands it to the next one. */
public interface VerifyContext {
    void proceed();
}
