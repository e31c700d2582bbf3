/*
 * Binds an AdModel with a two-second duration and one cover image to the player's VideoPlayerView
 * and records every MediaCallback event in order until completion. The cover is put in
 * ResourceCache beforehand through ImageLoaderTest.cachePng, so no network request is needed for
 * it. The expected sequence has one progress event per second, 0/2000 and 1000/2000, before end.
 */
package com.vivo.mobilead.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdModel;
import com.vivo.mobilead.util.imagecache.ImageLoaderTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewTest {

    @Test
    public void coverShowsAndTheTimerPlaysTheAdToItsEnd() throws Exception {
        ImageLoaderTest.cachePng("https://ad.example/video-cover.png", 8, 8);
        // A duration of 2 in adInfo comes out as getDuration 2000, so seconds are turned into
        // milliseconds.
        AdModel model = new AdModel(new JSONObject()
                .put("adInfo", new JSONObject().put("duration", 2))
                .put("material", new JSONObject().put("images", new JSONArray().put("https://ad.example/video-cover.png"))));
        // A copy-on-write list is used because callbacks may arrive on a thread other than the
        // test's.
        List<String> events = new CopyOnWriteArrayList<>();
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        VideoPlayerView player = new VideoPlayerView(RuntimeEnvironment.getApplication());
        player.setMediaCallback(new MediaCallback() {
            public void onVideoReady() { events.add("ready"); }
            public void onVideoStart() { events.add("start"); }
            public void onProgress(long position, long total) { events.add(position + "/" + total); }
            public void onVideoPause() { events.add("pause"); }
            public void onVideoResume() { events.add("resume"); }
            public void onVideoCompletion() { events.add("end"); done.complete(true); }
            // An error completes the future with false, so the wait returns at once and assertTrue
            // fails instead of timing out.
            public void onVideoError(int what, int extra, String message) { done.complete(false); }
        });
        player.bindData(model);
        // ImageLoaderTest.await runs the main looper while it waits, which lets main-thread
        // callbacks be delivered.
        assertTrue(ImageLoaderTest.await(done));
        assertEquals(List.of("ready", "start", "0/2000", "1000/2000", "end"), events);
        assertEquals(2000, player.getDuration());
    }
}
