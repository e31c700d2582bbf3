package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.crypto.StringDecoder;
import app.nativebridge.storage.Logger;
import ad.view.NativeAdBinder;
import ad.view.base.TextAdView;

public class IntroOverlayView extends TextAdView {
    private static final String TAG = null;

    private FrameLayout imageFrame;
    private FrameLayout textFrame;
    private TextView introText;
    private View touchView;
    private LinearLayout rootLayout;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(481);
    }

    public IntroOverlayView(@NonNull Context context, NativeAdBinder adBinder) {
        super(context, adBinder);
        // Runs after super, so the base view already exists. The binder is added by string
        // concatenation, so a null binder prints as the text null and does not throw.
        Logger.log(StringDecoder.decode(new byte[]{}, 24),
                StringDecoder.decode(new byte[]{}, 224) + adBinder);
    }

    @Override
    public native void O0O0OOo0();

    @Override
    public native String OOO0oo0();

    @Override
    public native boolean OOo0Oo();

    @Override
    public native void Ooooo0(View view);

    @Override
    public native void oO0o0O(Bitmap bitmap);
}
