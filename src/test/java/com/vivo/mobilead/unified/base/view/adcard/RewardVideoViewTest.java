/*
 * Drives a RewardVideoView page through one reward ad by calling its playerCallback directly
 * instead of playing a video. The template is a Container holding a RichTextView node, and the
 * page must place it as its first child. The test checks that show is reported once on the main
 * thread and that the reward comes only once progress reaches the 3-second rewardTime. It also
 * checks that a click starts the landing URL's activity and that closing finishes the activity.
 */
package com.vivo.mobilead.unified.base.view.adcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.ad.model.AdModel;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.Container;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdViewProvider;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.animview.RichTextView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoViewTest {

    @Test
    public void rewardAfterItsSecondsThenClickOpensLandingAndCloseFinishesThePage() throws Exception {
        // A real, set-up activity is needed because the landing activity is started from it and
        // close must finish it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VafContext vaf = new VafContext(activity);
        Container template = new Container(activity, vaf);
        template.setVirtualView(new RichTextView.RichTextViewBuilder().build(vaf, new ViewCache()));
        AdModel ad = new AdModel(new JSONObject()
                .put("landingUrl", "http://127.0.0.1/landing")
                .put("adType", 9).put("video", new JSONObject().put("videoUrl", "http://127.0.0.1/ad.mp4"))
                .put("adInfo", new JSONObject().put("rewardTime", 3).put("checkInterval", 5).put("skipPercent", 80).put("showStage", 1)));

        final List<String> events = new ArrayList<>();
        RewardVideoView page = new RewardVideoView(activity, new AdViewProvider(template, vaf), 1);
        page.setRewardVideoAdListener(new UnifiedVivoRewardVideoAdListener() {
            public void onAdReady() { events.add("ready"); }
            public void onAdFailed(VivoAdError error) { events.add("failed"); }
            public void onAdShow() { events.add(Looper.myLooper() == Looper.getMainLooper() ? "show" : "show off the main thread"); }
            public void onAdClick() { events.add("click"); }
            public void onAdClose() { events.add("close"); }
            public void onRewardVerify() { events.add("reward"); }
        });
        page.setData(ad, null, "src", 1, 0, false);
        activity.setContentView(page);
        // setData places the template inside the page at index 0.
        assertEquals(template, page.getChildAt(0));

        page.playerCallback.onPrepared();
        page.playerCallback.onVideoStart();
        // 1000 of 10000 ms is one second in, below the 3-second rewardTime, so no reward is
        // reported yet.
        page.playerCallback.onProgress(1000, 10000);
        assertEquals(false, events.contains("reward"));
        // show is delivered through the main looper, so the loop alternates 20 ms sleeps with
        // idling for up to 100 rounds, about two seconds.
        for (int i = 0; i < 100 && !events.contains("show"); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one show must be recorded on the main thread; a show from any other thread is
        // recorded under a different string and does not count.
        assertEquals(events.toString(), 1, Collections.frequency(events, "show"));
        // 3000 ms reaches the rewardTime of 3 seconds, which triggers the reward.
        page.playerCallback.onProgress(3000, 10000);
        assertTrue(events.toString(), events.contains("reward"));

        // A click is passed with a null view and coordinates 10, 20; the page still records it and
        // starts the landing activity.
        page.onClick(null, false, "", 10, 20, 10, 20);
        assertTrue(events.contains("click"));
        // The shadow records started intents, so the landing URL is read back as the intent's
        // data.
        Intent landing = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("http://127.0.0.1/landing", landing.getDataString());

        // close must be the last event, and it must leave the activity finishing.
        page.onCloseClick();
        assertEquals("close", events.get(events.size() - 1));
        assertTrue(activity.isFinishing());
    }
}
