package com.vivo.mobilead.unified.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.unified.base.animview.RichTextView;
import com.vivo.mobilead.unified.base.layout.VafUtils;
import com.vivo.mobilead.unified.base.message.MessageCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TemplateNodesTest {

    @Test
    public void richTextNodeSetsUpItsTextViewAndErrorTextsFallBack() {
        VafContext vaf = new VafContext(RuntimeEnvironment.getApplication());
        RichTextView node = (RichTextView) new RichTextView.RichTextViewBuilder().build(vaf, new ViewCache());
        node.setAttribute(3556653, "Install now");      // text
        node.setAttribute(-1063571914, 0xFF118833);     // textColor
        node.setAttribute(-1048634236, 1 | 4);          // bold, underlined
        node.setAttribute(102977279, 2);                // lines
        node.setAttribute("gravity".hashCode(), 4 | 0x20); // centre horizontally and vertically
        node.onParseValueFinished(1f);

        TextView text = (TextView) node.getNativeView();
        assertEquals("Install now", text.getText().toString());
        assertEquals(0xFF118833, text.getCurrentTextColor());
        assertTrue((text.getPaintFlags() & Paint.FAKE_BOLD_TEXT_FLAG) != 0);
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(2, text.getMaxLines());
        assertEquals(Gravity.CENTER, text.getGravity() & Gravity.CENTER);

        // express width over the screen's width, kept no narrower than the template's own
        android.content.Context app = RuntimeEnvironment.getApplication();
        float screenDp = app.getResources().getConfiguration().screenWidthDp;
        assertEquals(160 / screenDp, VafUtils.getExpressScale(new AdParams.Builder("p").setNativeExpressWidth(160).build(), app, 7), 0.01f);
        assertEquals(240 / screenDp, VafUtils.getExpressScale(new AdParams.Builder("p").setNativeExpressWidth(100).build(), app, 1), 0.01f);

        assertEquals("no ad", MessageCodes.getMessageOrDefault(404, "no ad"));
        assertNotEquals("no ad", MessageCodes.getMessageOrDefault(20001, "no ad"));
    }
}
