package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/** The script interface of an ad's light-component page: holds the page and the listener that its calls go to. */
public class JsBridge {
    private final Context context;
    private final WebView webView;
    private final WebViewListener listener;

    public JsBridge(Context context, WebView webView, WebViewListener listener) {
        this.context = context;
        this.webView = webView;
        this.listener = listener;
    }
}
