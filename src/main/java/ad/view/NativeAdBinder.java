/*
 * Extends BaseAdContainer with native setters and getters for one ad's text, images, media view,
 * params and extra object, plus a native getter that returns the AdData. The constructor hands
 * context and data straight to BaseAdContainer, and no state is kept in this class's Java code.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.view.View;

import ad.sdk.core.banner.AdData;

import java.util.List;

public class NativeAdBinder extends BaseAdContainer {

    static {
        _7HytEYV.classes2Init0(283);
    }

    public NativeAdBinder(Context context, AdData data) {
        // BaseAdView reads data back through the inherited getADParam(), and calls the view's O0O0OOo0() only
        // when it is non-null.
        super(context, data);
    }

    public native void Ooooo0(Listener listener);

    public native void O0O0OOo0(String value);

    public native void O0oo0o0(String value);

    public native void OOO0oo0(Bitmap bitmap);

    /**
     * Takes a list of image strings, while the single-image setter above takes a decoded Bitmap.
     */
    public native void oO0(List<String> images);

    public native void Oo0O0o0(View view);

    @Override
    public native View getMediaView();

    public native void OOo0Oo(String value);

    public native void o0o0ooO0(String value);

    @Override
    public native String getButtonText();

    @Override
    public native String getDesc();

    @Override
    public native String getTitle();

    public native void oO0o0O(Params params);

    public native void ooo0Oo0(String value);

    public native void O0OOOO0(Object extra);

    public native AdData ooooO0o0();

    public native Object OOOOO0oo();

    public native Options OO0oo();

}
