package com.vivo.mobilead.deviceid.vivo;

import android.content.Context;

import com.vivo.mobilead.provider.DeviceInfoHelper;

/**
 * The OAID on the maker's own phones, from its id provider.
 */
public class VivoIdSource {

    public static String getId(Context context) {
        return DeviceInfoHelper.getOaid(context);
    }
}
