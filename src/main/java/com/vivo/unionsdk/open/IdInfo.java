package com.vivo.unionsdk.open;

/** The device's anonymous ids that the SDK reads (the VAID at least). */
public interface IdInfo {
    String getVaid();
}
