package com.vivo.mobilead.request;

import com.vivo.ad.model.AdModel;

import java.util.List;

/**
 * Gets the ads of an ad list request, or its error.
 */
public interface ResultListener {
    void onSuccess(List<AdModel> adModels);

    void onFailure(int errorCode, String errorMessage);
}
