package com.vivo.mobilead.unified;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnionAdWrap;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

/** The native ads of a custom position, which the app draws itself. */
public class CustomNativeAdWrap extends BaseUnionAdWrap {
    public CustomNativeAdWrap(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        super(context, adParams, listener);
    }
}
