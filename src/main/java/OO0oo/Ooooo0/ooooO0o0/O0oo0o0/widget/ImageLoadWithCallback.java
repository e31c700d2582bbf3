package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.widget;

import android.graphics.Bitmap;
import android.support.util._7HytEYV;
import android.widget.ImageView;

import com.media.MediaView;

import ad.sdk.common.image.loader.ImageLoader;

public class ImageLoadWithCallback implements ImageLoader.Listener {
    public final PermissionDialogView dialog;
    public final MediaView adData;
    public final ImageView imageView;

    static {
        // registers the native methods of this class
        _7HytEYV.classes2Init0(36);
    }

    public ImageLoadWithCallback(PermissionDialogView view, MediaView adData, ImageView imageView) {
        this.dialog = view;
        this.adData = adData;
        this.imageView = imageView;
    }

    /**
     * Native callback that gets the request key and the loaded Bitmap. Its handling runs outside
     * Java.
     */
    @Override
    public native void OOOOO0oo(String key, Bitmap bitmap);

    @Override
    public native void ooooO0o0(String key, String value);
}
