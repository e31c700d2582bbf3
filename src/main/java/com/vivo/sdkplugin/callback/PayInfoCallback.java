package com.vivo.sdkplugin.callback;

import com.vivo.unionsdk.open.VivoPayInfo;

/** The order that the service app names for a purchase check (null when it names none). */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
