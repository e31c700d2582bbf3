/*
 * Checks whether the version string reported by SDKStatus exactly equals an expected version
 * string built by decode on each call.
 */
package com.vivo.mobilead.util.sdkversion;

import static app.crypto.StringDecoder.decode;

import com.qq.e.comm.managers.status.SDKStatus;

public class GdtSdkVersion {
    public static boolean isExpectedVersion() {
        String sdkVersion = SDKStatus.getSDKVersion();
        String expectedVersion = decode(new byte[]{}, 156);
        return expectedVersion.equals(sdkVersion);
    }
}
