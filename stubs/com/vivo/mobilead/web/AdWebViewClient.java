package com.vivo.mobilead.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;

/** Stand-in for the ad SDK's web client library: a platform WebViewClient for an ad's page; pages load in the view. */
public class AdWebViewClient extends WebViewClient {

    public AdWebViewClient(Context context, WebView webView, View adView, AdAppInfo sourceInfo, boolean smartH5) {
    }

    public AdWebViewClient(Context context, WebView webView, View adView, AdAppInfo sourceInfo, boolean smartH5, AdModel adModel) {
    }
}
