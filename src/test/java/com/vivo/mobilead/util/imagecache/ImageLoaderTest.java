package com.vivo.mobilead.util.imagecache;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.vivo.mobilead.cache2.ResourceCache;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.image.cache.callback.LoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP method of the SDK's requests is a hidden string, so a download stops there: an image
 * that a download would have put in the cache is read from it, one that is not there fails.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /** Puts a width by height PNG of one colour in the cache under the url, as a download does. */
    public static void cachePng(String url, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC2200);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        ResourceCache.getInstance().saveGeneral(url, new ByteArrayInputStream(png.toByteArray()));
    }

    /** Waits for what the loader hands over on the main thread, running the main looper meanwhile. */
    public static <T> T await(Future<T> result) throws Exception {
        for (int i = 0; i < 300 && !result.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    private static Object load(String url) throws Exception {
        CompletableFuture<Object> result = new CompletableFuture<>();
        ImageLoader.getInstance().loadWithCallback(url, new LoadCallback() {
            @Override
            public void onBitmapLoaded(String loaded, Bitmap bitmap) {
                result.complete(bitmap);
            }

            @Override
            public void onError(VivoAdError error) {
                result.complete(error);
            }
        });
        return await(result);
    }

    @Test
    public void cachedImageLoadsAndAnUncachedOneStopsAtTheRequest() throws Exception {
        cachePng("https://ad.example/cover.png", 6, 4);
        Bitmap bitmap = (Bitmap) load("https://ad.example/cover.png");
        assertEquals(6, bitmap.getWidth());
        assertEquals(0xFFCC2200, bitmap.getPixel(1, 1));

        assertEquals(40214, ((VivoAdError) load("https://ad.example/missing.png")).getCode());
    }
}
