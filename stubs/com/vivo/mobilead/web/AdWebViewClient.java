package com.vivo.mobilead.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdAppInfo;
import com.vivo.ad.model.AdModel;

/** Stand-in for the ad SDK's web client library: a platform WebViewClient for an ad's page; pages load in the view. */
public class AdWebViewClient extends WebViewClient {
    protected final Context context;
    protected final WebView webView;
    protected final View adView;
    protected final AdAppInfo sourceInfo;
    protected final AdModel adModel;

    public AdWebViewClient(Context context, WebView webView, View adView, AdAppInfo sourceInfo, boolean smartH5) {
        this(context, webView, adView, sourceInfo, smartH5, null);
    }

    public AdWebViewClient(Context context, WebView webView, View adView, AdAppInfo sourceInfo, boolean smartH5, AdModel adModel) {
        this.context = context;
        this.webView = webView;
        this.adView = adView;
        this.sourceInfo = sourceInfo;
        this.adModel = adModel;
    }
}
