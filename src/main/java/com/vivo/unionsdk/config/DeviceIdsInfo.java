package com.vivo.unionsdk.config;

import com.vivo.unionsdk.open.IdInfo;

/** The device's OAID and VAID as the MIIT id service gives them. */
public class DeviceIdsInfo implements IdInfo {
    private final String oaid;
    private final String vaid;

    public DeviceIdsInfo(String oaid, String vaid) {
        this.oaid = oaid;
        this.vaid = vaid;
    }

    public String getOaid() {
        return oaid;
    }

    @Override
    public String getVaid() {
        return vaid;
    }
}
