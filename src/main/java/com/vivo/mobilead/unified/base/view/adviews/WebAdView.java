/*
 * A CommonWebView that implements S5View and adds no web or click behaviour of its own. Its
 * constructor passes both arguments to the parent and then fills three private string fields.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;

import android.content.Context;

import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S5View;

/**
 * S5类型的WebView
 */
public class WebAdView extends CommonWebView implements S5View {

    
    private String lookupKeyB;
    private String lookupKeyD;
    private String lookupKeyE;

    /**
     * privateApi is forwarded unchanged to CommonWebView, which decides what it controls.
     */
    public WebAdView(Context context, boolean privateApi) {
        super(context, privateApi);

        this.lookupKeyB = StringDecoder.decode(new byte[]{94}, 108);
        this.lookupKeyD = StringDecoder.decode(new byte[]{22}, 34);
        this.lookupKeyE = StringDecoder.decode(new byte[]{86}, 99);
}
}
