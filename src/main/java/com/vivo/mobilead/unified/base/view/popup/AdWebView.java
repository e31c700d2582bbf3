/*
 * A WebView for ads with a transparent background. It registers a JsBridge once a listener is set,
 * and loadAd installs an AdWebViewClient that also reports load errors. The order of
 * setLightComponentsListener and loadAd is up to the caller.
 */
package com.vivo.mobilead.unified.base.view.popup;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.webkit.WebView;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdModel;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.callback.JsBridge;
import com.vivo.mobilead.unified.base.callback.WebViewListener;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.web.AdWebViewClient;

public class AdWebView extends CommonWebView implements S9View {

    private AdModel adModel;
    private String jsObjectName = StringDecryptor.decodeAndDecrypt(new byte[]{},0x97);
    private String callbackName = StringDecryptor.decodeAndDecrypt(new byte[]{},0xa9);
    private String scriptName = StringDecryptor.decodeAndDecrypt(new byte[]{},0x54);
    private WebViewListener componentsListener;


    public AdWebView(Context context) {
        super(context,false);
        initView();
    }

    private void initView() {
        // A colour of 0 is fully transparent ARGB, so the content behind the view shows through.
        setBackgroundColor(0);
        bringToFront();
    }

    /**
     * 设置 native 回调接口，用于 js 与 native 交互
     *
     * @param componentsListener js 对 govent 操作的监听器
     */
    public void setLightComponentsListener(WebViewListener componentsListener) {
        this.componentsListener = componentsListener;
        // With a null listener no bridge is registered, so page scripts have no native object
        // under that name.
        if (this.componentsListener != null) {
            addJavascriptInterface(new JsBridge(getContext(), AdWebView.this, componentsListener), StringDecoder.decode(new byte[]{},0xb2));
        }
    }


    /**
     * 绑定广告数据并设置 WebViewClient
     *
     * @param adModel     广告数据
     * @param sourceTag   当前广告的页面标识
     */
    public void loadAd(AdModel adModel,final String sourceTag) {
        this.adModel = adModel;
        // The field is assigned before this check, so a null model clears the earlier one and no
        // client is installed.
        if (this.adModel == null) {
            return;
        }
        AdInfo adInfo = this.adModel.getAdInfo();
        if(adInfo != null){
            // isCookieAccess is not declared in this class, so it is the inherited CommonWebView
            // field. It is set here, before the client is attached.
            isCookieAccess = adInfo.isCookieAccess();
        }
        setWebViewClient(new AdWebViewClient(getContext(), AdWebView.this, this, adModel.getSourceInfo(), false,adModel){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The default handling runs first, then a load error is reported using the model
                // held in the field when the error occurs.
                ReportUtil.reportLoadError(AdWebView.this.adModel,sourceTag,1,1);
            }
        });
    }


}
