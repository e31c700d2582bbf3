package com.vivo.mobilead.device.id;

/**
 * Told the OAID that {@link OaidSource} found, or why it found none.
 */
public interface OaidCallback {
    void onSuccess(String id);

    void onFailure(Exception e);
}
