package com.vivo.mobilead.unified;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.BaseUnionAdWrap;
import com.vivo.mobilead.unified.vnative.ProVivoNativeAdListener;

/** The native ads of a standard position, shown in the SDK's own views. */
public class StandardNativeAdWrap extends BaseUnionAdWrap {
    public StandardNativeAdWrap(Context context, AdParams adParams, ProVivoNativeAdListener listener) {
        super(context, adParams, listener);
    }
}
