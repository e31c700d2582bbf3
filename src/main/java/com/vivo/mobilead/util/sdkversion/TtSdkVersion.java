/*
 * Checks whether the version string from the TTAdSdk ad manager exactly equals an expected version
 * string built by decodeAndDecrypt on each call.
 */
package com.vivo.mobilead.util.sdkversion;

import static app.crypto.StringDecryptor.decodeAndDecrypt;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TtSdkVersion {
    public static boolean isExpectedVersion() {
        String sdkVersion = TTAdSdk.getAdManager().getSDKVersion();
        String expectedVersion = decodeAndDecrypt(new byte[]{}, 173);
        return expectedVersion.equals(sdkVersion);
    }
}
