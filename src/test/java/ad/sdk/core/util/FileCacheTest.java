package ad.sdk.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import app.crypto.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The file cache keeps files under the app's cache dir and serves one only with its marker;
 * gzip data inflates back. (Md5Utils stops at its hidden algorithm name, so keys stay unhashed.)
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void cachedFileIsServedOnlyWithItsMarker() throws Exception {
        String name = FileCacheUtils.hashFileName("https://ads/1.png");
        File cached = new File(FileCacheUtils.getKeyedCacheDir(), name);
        File marker = new File(FileCacheUtils.getKeyedCacheDir(), name + StringDecryptor.decodeAndDecrypt(new byte[]{}, 228));

        FileCacheUtils.writeStringAtomic(cached, "first");
        FileCacheUtils.writeStringAtomic(cached, "second");
        assertEquals("second", FileCacheUtils.readString(cached));
        assertNull(FileCacheUtils.getCachedFileByKey("https://ads/1.png"));

        FileCacheUtils.writeString(marker, "1");
        assertEquals(cached, FileCacheUtils.getCachedFileByKey("https://ads/1.png"));

        cached.delete();
        assertNull(FileCacheUtils.getCachedFileByKey("https://ads/1.png"));
        assertFalse(marker.exists());
    }

    @Test
    public void gzipInflatesWhatWasDeflatedAndGivesNullForOtherData() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write("ad config".getBytes(StandardCharsets.UTF_8));
        }
        assertArrayEquals("ad config".getBytes(StandardCharsets.UTF_8), GzipUtil.decompress(out.toByteArray()));
        assertNull(GzipUtil.decompress(new byte[]{1, 2, 3}));
    }
}
