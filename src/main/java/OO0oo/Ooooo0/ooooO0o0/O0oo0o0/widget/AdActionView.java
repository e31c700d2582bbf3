/*
 * A text-style native ad view built on TextAdView that handles button clicks by reading the
 * clicked TextView's label and choosing one of three private handlers. onActionClicked forwards to
 * dispatchTextAction, which compares the label against six stored strings, two for each handler.
 * Rendering, bitmap handling and the three handlers are native.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdInfo;

/**
 *  文字广告
 */
public class AdActionView extends TextAdView {
    private static final String TAG = null;
    private boolean enabled = true;

    private LinearLayout contentLayout;
    private FrameLayout mediaContainer;
    private AdInfo adInfo;

    static {
        _7HytEYV.classes2Init0(1023);
    }

    public AdActionView(@NonNull Context context, @NonNull NativeAdBinder adBinder) {
        super(context, adBinder);
    }

    /**
     * This is the public entry point for button clicks; the routing by text stays in the private
     * dispatchTextAction.
     */
    public void onActionClicked(View v) {
        this.dispatchTextAction(v);
    }

    /**
     * 根据按钮文字执行点击事件
     *
     * @param v 按钮对象
     */
    private void dispatchTextAction(View v) {
        // The clicked view must be a TextView; any other View throws ClassCastException on this
        // cast.
        String text = ((TextView) v).getText().toString();
        // Each branch accepts either of two strings, and the branches are tested in order, so the
        // first match wins. A label that matches none of the six does nothing.
        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 179).equals(text) || StringDecoder.decode(new byte[]{}, 26).equals(text)) {
            this.ooOooo0(v);
        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 144).equals(text) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 136).equals(text)) {
            this.OooOOO(v);
        } else if (StringDecoder.decode(new byte[]{}, 235).equals(text) || StringDecryptor.decodeAndDecrypt(new byte[]{}, 241).equals(text)) {
            this.o0ooooo(v);
        }
    }

    private native void OooOOO(View v);

    @Override
    public native boolean OOo0Oo();

    @Override
    public native String OOO0oo0();

    @Override
    public native void oO0o0O(Bitmap bitmap);

    @Override
    public native void O0O0OOo0();

    @Override
    public native void Ooooo0(View containerView);

    public native void OOooOOOO(LinearLayout layout);

    private native void ooOooo0(View v);

    private native void o0ooooo(View v);

}
