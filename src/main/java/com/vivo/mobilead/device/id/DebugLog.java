/*
 * Gates debug output behind a static flag that starts false, so log forwards its argument's text
 * to the native Logger only when that flag is enabled.
 */
package com.vivo.mobilead.device.id;

import app.crypto.ByteCodec.StringDecryptor;
import app.nativebridge.storage.Logger;

/**
 * 调试日志
 */
public final class DebugLog {
    private static boolean sDebug = false;

    public static void log(Object o) {
        if (!sDebug) {
            return;
        }

        String s = o == null ? StringDecryptor.decrypt(new byte[]{}, 31) : o.toString();

        Logger.log(StringDecryptor.decrypt(new byte[]{}, 38), s);
    }
}
