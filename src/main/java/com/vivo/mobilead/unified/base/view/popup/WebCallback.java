package com.vivo.mobilead.unified.base.view.popup;

import com.vivo.mobilead.model.constant.ClickType;

/** What an ad's web page tells its host: loaded, failed, clicked, closed. */
public interface WebCallback {
    void onLoaded();

    void onError(String message);

    void onClick(int type, boolean autoDownload, ClickType clickType);

    void onClose();
}
