package com.vivo.ad.view;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.model.AdConfig;

/** Told of a click on an ad card: on its body (area) or on its button, with the click's scene. */
public interface OnAdClickListener {
    void onAreaClick(AdModel model, AdConfig config, int scene);

    void onButtonClick(AdModel model, AdConfig config, int scene);
}
