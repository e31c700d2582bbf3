/*
 * Checks whether the version string reported by KsAdSDK exactly equals an expected version string
 * built by decodeAndDecrypt on each call.
 */
package com.vivo.mobilead.util.sdkversion;

import static app.crypto.StringDecryptor.decodeAndDecrypt;

import com.kwad.sdk.api.KsAdSDK;

public class KsSdkVersion {
    public static boolean isExpectedVersion() {
        String sdkVersion = KsAdSDK.getSDKVersion();
        String expectedVersion = decodeAndDecrypt(new byte[]{}, 87);
        return expectedVersion.equals(sdkVersion);
    }
}
