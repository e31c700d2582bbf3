/*
 * A callback with one no-argument method, onComplete, that returns nothing.
 */
package com.vivo.unionsdk.login;

public interface CompletionCallback {
    void onComplete();
}
