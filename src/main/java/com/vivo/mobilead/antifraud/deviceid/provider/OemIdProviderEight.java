package com.vivo.mobilead.antifraud.deviceid.provider;

import android.content.Context;

/**
 * The id service of one phone maker that {@link IdentifierManager} picks by a hidden maker name.
 * The service's own names are hidden strings that this project does not hold, so it finds no id.
 */
public final class OemIdProviderEight extends BaseIdProvider {

    public OemIdProviderEight(Context context) {
    }

    @Override
    public String getId() {
        return "";
    }
}
