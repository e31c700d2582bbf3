package com.vivo.unionsdk.open;

import android.content.Context;

import com.vivo.unionsdk.utils.Device;

/** Reads the device's anonymous ids before a call that reports them. */
public class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        return Device.getDeviceAvalidIds(context);
    }
}
