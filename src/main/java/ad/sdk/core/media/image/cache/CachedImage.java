package ad.sdk.core.media.image.cache;

import java.io.File;

/** An image file in the cache under its key. */
public class CachedImage {
    public final File file;
    public final String key;

    public CachedImage(File file, String key) {
        this.file = file;
        this.key = key;
    }

    public static CachedImage fromFile(File file, String key) {
        return new CachedImage(file, key);
    }
}
