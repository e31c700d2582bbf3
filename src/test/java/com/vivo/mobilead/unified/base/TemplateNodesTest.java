/*
 * Covers template pieces outside any ad. A RichTextView node is given attributes by numeric key,
 * and its native TextView must reflect each one. VafUtils.getExpressScale and
 * MessageCodes.getMessageOrDefault are checked alongside. The second test drives the template
 * VideoPlayerView through ShadowMediaPlayer and checks that a pause issued during preparation
 * keeps start from being reported until resume.
 */
package com.vivo.mobilead.unified.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.player.PlayerCallback;
import com.vivo.mobilead.unified.base.animview.RichTextView;
import com.vivo.mobilead.unified.base.animview.VideoPlayerView;
import com.vivo.mobilead.unified.base.layout.VafUtils;
import com.vivo.mobilead.unified.base.message.MessageCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateNodesTest {

    @Test
    public void richTextNodeSetsUpItsTextViewAndErrorTextsFallBack() {
        VafContext vaf = new VafContext(RuntimeEnvironment.getApplication());
        // The builder returns a base type, hence the cast to RichTextView.
        RichTextView node = (RichTextView) new RichTextView.RichTextViewBuilder().build(vaf, new ViewCache());
        node.setAttribute(3556653, "Install now");      // text
        node.setAttribute(-1063571914, 0xFF118833);     // textColor
        node.setAttribute(-1048634236, 1 | 4);          // bold, underlined
        node.setAttribute(102977279, 2);                // lines
        // The flags 4 | 0x20 are the node's own values, not android.view.Gravity constants; the
        // check against Gravity.CENTER below shows that the node translates them.
        node.setAttribute("gravity".hashCode(), 4 | 0x20); // centre horizontally and vertically
        // Applies the collected attributes, and the checks below read the results back from the
        // TextView.
        node.onParseValueFinished(1f);

        TextView text = (TextView) node.getNativeView();
        assertEquals("Install now", text.getText().toString());
        assertEquals(0xFF118833, text.getCurrentTextColor());
        assertTrue((text.getPaintFlags() & Paint.FAKE_BOLD_TEXT_FLAG) != 0);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(2, text.getMaxLines());
        // Setting lines to 2 leaves ellipsize unset.
        assertNull(text.getEllipsize());
        assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);

        // express width over the screen's width, kept no narrower than the template's own
        android.content.Context app = RuntimeEnvironment.getApplication();
        // screenWidthDp comes from the run's configuration rather than a fixed number, so the
        // expected scales follow whatever screen the run has.
        float screenDp = app.getResources().getConfiguration().screenWidthDp;
        // For the template given as 7, a requested width of 160 is kept, giving 160 /
        // screenWidthDp.
        assertEquals(160 / screenDp, VafUtils.getExpressScale(new AdParams.Builder("p").setNativeExpressWidth(160).build(), app, 7), 0.01f);
        // For the template given as 1, a requested width of 100 is raised to 240, so the result is
        // 240 / screenWidthDp.
        assertEquals(240 / screenDp, VafUtils.getExpressScale(new AdParams.Builder("p").setNativeExpressWidth(100).build(), app, 1), 0.01f);

        // 404 has no message of its own, so the default comes back, while 20001 has one.
        assertEquals("no ad", MessageCodes.getMessageOrDefault(404, "no ad"));
        assertNotEquals("no ad", MessageCodes.getMessageOrDefault(20001, "no ad"));
    }

    @Test
    public void aVideoNodePausedWhilePreparingStaysPausedUntilResumed() {
        String url = "http://127.0.0.1/ad.mp4";
        // Registers a 10-second clip with a 100 ms preparation delay for the URL, so preparation
        // completes only after the looper advances.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(10000, 100));
        VideoPlayerView node = new VideoPlayerView(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        node.setAttribute("src".hashCode(), url);
        final List<String> events = new ArrayList<>();
        node.setPlayerCallback(new PlayerCallback() {
            public void onPrepared() { events.add("prepared"); }
            public void onFirstFrame() { }
            public void onVideoStart() { events.add("start"); }
            public void onVideoPause() { }
            public void onVideoResume() { events.add("resume"); }
            public void onProgress(long position, long total) { }
            public void onVideoCompletion() { }
            public void onError(int mediaState, int additionalInfo, String errorMessage) { events.add("error"); }
            public void onNetworkChanged(int statusFlag) { }
        });
        // start and pause are both issued before the 100 ms delay has passed, so the node is still
        // preparing when it is paused.
        node.prepare();
        node.start();
        node.pause();
        // Advancing 200 ms finishes preparation, yet only prepared is reported: the pause keeps
        // the pending start from running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("[prepared]", events.toString());

        // resume reports resume and no separate start.
        node.resume();
        assertEquals("[prepared, resume]", events.toString());
    }
}
