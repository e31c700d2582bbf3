/*
 * Shows an ad's web page in a web view and reports the outcome to one WebCallback. setAdData must
 * run before load, because load reads the page URL from the stored ad. The WebViewClient set in
 * the constructor turns page events into onLoaded or onError. The loadFailed flag, shared by those
 * two handlers, tracks whether the current load has failed.
 */
package com.vivo.mobilead.unified.base.view.popup;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdModel;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.BackUrlInfo;

/** The H5 page of an ad's overlay: loads the ad's web page and tells its WebCallback when it loaded or failed. */
public class H5AdView extends CommonWebView {
    private AdModel adModel;
    private WebCallback webCallback;
    private boolean loadFailed;

    public H5AdView(Context context) {
        super(context, false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can still arrive after a failed load, so the flag stops a page
                // that already reported onError from also reporting onLoaded.
                if (webCallback != null && !loadFailed) {
                    webCallback.onLoaded();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Set before the callback, so the later onPageFinished of this load stays silent.
                loadFailed = true;
                if (webCallback != null) {
                    webCallback.onError(description);
                }
            }
        });
    }

    public void setSmartH5(boolean smartH5) {
    }

    public void setAdData(AdModel adModel, String clickArea, BackUrlInfo backUrlInfo, int isBack, int from) {
        this.adModel = adModel;
    }

    public void setFrom(int from) {
    }

    public void setPreloadFlag(int preloadFlag) {
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    /** Loads the ad's web page. */
    public void load() {
        // Without an ad or its web info, nothing is loaded and no callback ever fires.
        if (adModel != null && adModel.getWebInfo() != null) {
            // Cleared for each new load; otherwise one earlier failure would silence onLoaded for
            // every later load.
            loadFailed = false;
            loadUrl(adModel.getWebInfo().getUrl());
        }
    }

    public void pause() {
        onPause();
    }

    public void resume() {
        onResume();
    }
}
