package com.vivo.unionsdk.open;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.unionsdk.config.DeviceIdsInfo;
import com.vivo.unionsdk.utils.Device;

/** Reads the device's anonymous ids (OAID, VAID) through the MIIT id SDK once, before a call that reports them. */
public class MiitIds {
    public static IdInfo getDeviceAvalidIds(Context context) {
        if (Device.getDeviceAvalidIds(context) == null && context != null) {
            MdidSdkHelper.InitSdk(context, false, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean supported, IdSupplier supplier) {
                    if (supported && supplier != null) {
                        Device.setDeviceIds(new DeviceIdsInfo(supplier.getOAID(), supplier.getVAID()));
                    }
                }
            });
        }
        return Device.getDeviceAvalidIds(context);
    }
}
