/*
 * Checks by content whether a cached file is an image: GIF and AVIF go through ImageDecoder, other
 * formats through BitmapFactory.
 */
package ad.sdk.core.media.image.cache.file;

import android.graphics.BitmapFactory;

import java.io.File;

import ad.sdk.core.util.ImageDecoder;

/** Whether a cached file holds an image the decoder reads. */
public class FileChecks {

    public static boolean isSupported(File file) {
        if (ImageDecoder.isGifFile(file) || ImageDecoder.isAvifFile(file)) return true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so no bitmap memory is allocated; an unreadable file leaves
        // outWidth and outHeight non-positive, which gives false.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
