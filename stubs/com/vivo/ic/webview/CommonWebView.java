package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the vivo web view library's web view: a platform WebView that says whether the page may use cookies. */
public class CommonWebView extends WebView {
    public boolean isCookieAccess;

    public CommonWebView(Context context, boolean cookieAccess) {
        super(context);
        this.isCookieAccess = cookieAccess;
    }
}
