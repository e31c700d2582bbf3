/*
 * A FrameLayout that implements the S14View interface and adds no layout or touch behaviour of its
 * own. Its single constructor calls the parent and then fills three private string fields.
 */
package com.vivo.mobilead.unified.base.view.adviews;

import app.crypto.StringDecoder;

import android.content.Context;
import android.widget.FrameLayout;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import androidx.annotation.NonNull;

/**
 * S14类型帧布局
 */
public class AdFrameLayout extends FrameLayout implements S14View {
    
    private String lookupKeyA;
    private String lookupKeyC;
    private String lookupKeyD;
    /**
     * Only a Context constructor is declared, so the view is built in code; LayoutInflater would
     * need a (Context, AttributeSet) constructor.
     */
    public AdFrameLayout(@NonNull Context context) {
        super(context);

        this.lookupKeyA = StringDecoder.decode(new byte[]{108}, 93);
        this.lookupKeyC = StringDecoder.decode(new byte[]{79}, 124);
        this.lookupKeyD = StringDecoder.decode(new byte[]{-38}, 238);
}
}
