/*
 * A callback that receives an eventId, a code string and a message.
 */
package com.vivo.unionsdk.open;

public interface VivoCallback {
    void onCallbackResult(String eventId, String code, String message);
}
