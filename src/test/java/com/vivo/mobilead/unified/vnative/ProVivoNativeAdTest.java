package com.vivo.mobilead.unified.vnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ad.sdk.core.util.EchoServer;

import com.vivo.mobilead.model.Urls;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.imagecache.ImageLoaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;

/** The ad list request signs its values with a hidden charset name, so it fails before it is sent and the
 * app's listener hears that; a position that is not given fails at once. */
@RunWith(RobolectricTestRunner.class)
public class ProVivoNativeAdTest {

    @Test
    public void loadWithoutAPositionFailsAndALoadReportsTheFailedRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CompletableFuture<VivoAdError> noPosition = new CompletableFuture<>();
        new ProVivoNativeAd(app, new AdParams.Builder("").build(), noPosition::complete);
        assertEquals(40211, ImageLoaderTest.await(noPosition).getCode());

        String adUrl = Urls.AD_URL;
        try (EchoServer server = new EchoServer()) {
            Urls.AD_URL = server.url("/ads");
            CompletableFuture<VivoAdError> failed = new CompletableFuture<>();
            new ProVivoNativeAd(app, new AdParams.Builder("position").build(), failed::complete).loadAd();
            assertEquals(40216, ImageLoaderTest.await(failed).getCode());
            assertTrue(server.requests.isEmpty());
        } finally {
            Urls.AD_URL = adUrl;
        }
    }
}
