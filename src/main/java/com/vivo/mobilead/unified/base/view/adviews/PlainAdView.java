/*
 * An AdContainerView that implements S8View and adds no behaviour beyond the parent's. Its
 * constructor calls the parent and then fills three private string fields.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.ad.view.AdContainerView;
import com.vivo.mobilead.nnative.viewcallback.S8View;

/**
 * S8类型View。
 */
public class PlainAdView extends AdContainerView implements S8View {
    
    private String lookupKeyA;
    private String lookupKeyC;
    private String lookupKeyE;
    /**
     * Only a Context constructor is declared, so inflating this view from XML is not supported by
     * this class.
     */
    public PlainAdView(Context context) {
        super(context);

        this.lookupKeyA = StringDecoder.decode(new byte[]{-84}, 157);
        this.lookupKeyC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 109);
        this.lookupKeyE = StringDecoder.decode(new byte[]{-32}, 213);
}
}
