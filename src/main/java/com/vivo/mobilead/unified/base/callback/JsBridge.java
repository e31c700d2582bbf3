package com.vivo.mobilead.unified.base.callback;

import android.content.Context;
import android.webkit.WebView;

/** The script interface of an ad's light-component page. */
public class JsBridge {

    public JsBridge(Context context, WebView webView, WebViewListener listener) {
    }
}
