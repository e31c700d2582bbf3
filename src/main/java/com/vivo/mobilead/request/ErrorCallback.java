package com.vivo.mobilead.request;

import com.vivo.ad.model.AdError;

/**
 * Tells a resource download's caller that the resource is ready, or why not.
 */
public interface ErrorCallback {
    void onError(AdError error);

    void onSuccess();
}
