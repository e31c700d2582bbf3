/*
 * Exercises the shared ResourceCache singleton. An entry saved under a URL in the general store
 * reads back byte for byte and reports its size and file. It stays invisible to the image and temp
 * stores until it is saved there too. A zero-length entry must read back as an empty array rather
 * than null.
 */
package com.vivo.mobilead.cache2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The disk caches that the app's start opens: what one cache holds, the others don't. */
@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {

    @Test
    public void theAppStartOpensTheCachesAndEachKeepsItsOwnEntries() {
        ResourceCache cache = ResourceCache.getInstance();
        String url = "http://127.0.0.1/ad/cover.png";
        byte[] data = "cover image bytes".getBytes();
        // The URL has not been saved yet, so the lookup is false and readBytes gives null for the
        // missing entry.
        assertFalse(cache.hasGeneral(url));
        assertNull(cache.readBytes(url));

        assertTrue(cache.saveGeneral(url, new ByteArrayInputStream(data)));
        assertTrue(cache.hasGeneral(url));
        assertArrayEquals(data, cache.readBytes(url));
        // Both sizes equal the 17 bytes of "cover image bytes".
        assertEquals(data.length, cache.getFileSize(url));
        assertEquals(data.length, cache.getFile(url).length());
        assertFalse(cache.hasImage(url));
        assertFalse(cache.hasTemp(url));

        assertTrue(cache.saveImage(url, new ByteArrayInputStream(data)));
        assertTrue(cache.hasImage(url));
    }

    @Test
    public void anEmptyEntryReadsAsNoBytes() throws Exception {
        String url = "http://127.0.0.1/ad/empty.json";
        assertTrue(ResourceCache.getInstance().saveGeneral(url, new ByteArrayInputStream(new byte[0])));
        // The read runs on a daemon thread with a 10-second limit, so a read that never returns
        // fails the test instead of hanging the run.
        FutureTask<byte[]> read = new FutureTask<>(() -> ResourceCache.getInstance().readBytes(url));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertArrayEquals(new byte[0], read.get(10, TimeUnit.SECONDS));
    }
}
