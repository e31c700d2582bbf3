package ad.sdk.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The file cache keeps files under the app's cache dir and serves none without its marker (whose
 * name is hidden); gzip data inflates back. (Md5Utils stops at its hidden algorithm name, so keys stay unhashed.)
 */
@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void cachedFileIsNotServedWithoutItsMarker() throws Exception {
        File cached = new File(FileCacheUtils.getKeyedCacheDir(), FileCacheUtils.hashFileName("https://ads/1.png"));

        FileCacheUtils.writeStringAtomic(cached, "first");
        FileCacheUtils.writeStringAtomic(cached, "second");
        assertEquals("second", FileCacheUtils.readString(cached));
        assertNull(FileCacheUtils.getCachedFileByKey("https://ads/1.png"));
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
