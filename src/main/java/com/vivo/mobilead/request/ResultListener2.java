package com.vivo.mobilead.request;

import com.vivo.ad.model.AdModel;

/**
 * Gets the ad of a single ad request, or its error.
 */
public interface ResultListener2 {
    void onSuccess(AdModel adModel);

    void onFailure(int errorCode, String errorMessage);
}
