/*
 * A callback that receives a boolean result, a code string and a message.
 */
package com.vivo.unionsdk.open;

public interface VivoCommunityCallback {
    void onCommunityResult(boolean result, String code, String message);
}
