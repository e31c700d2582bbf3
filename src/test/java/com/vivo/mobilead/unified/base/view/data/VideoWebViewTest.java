/*
 * Loads an ad's webInfo into VideoWebView and checks two things: that the page URL is loaded, and
 * that a getAdsData call on the view's JsBridge sends the ad's data string back to the page as
 * evaluated JavaScript. The reply is evaluated only after the main looper has run.
 */
package com.vivo.mobilead.unified.base.view.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ad.model.AdModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoWebViewTest {

    @Test
    public void pageLoadsAndItsScriptGetsTheAdDataThroughTheBridge() throws Exception {
        // data is a JSON string rather than an object, and it is expected verbatim inside the
        // evaluated script.
        JSONObject web = new JSONObject().put("url", "https://ad.example/page").put("data", "{\"shake\":3}");
        AdModel model = new AdModel(new JSONObject().put("adInfo", new JSONObject()).put("webInfo", web));
        VideoWebView view = new VideoWebView(RuntimeEnvironment.getApplication(), false);
        view.loadAd(model, "source");

        ShadowWebView shadow = shadowOf(view);
        assertEquals("https://ad.example/page", shadow.getLastLoadedUrl());
        // The page's script would find the bridge under a hidden name: the test calls the one the view installed.
        JsBridge bridge = ReflectionHelpers.getField(view, "jsBridge");
        bridge.getAdsData("{}");
        // The reply reaches the WebView only once the main looper runs, so this idle comes before
        // the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("{\"shake\":3}"));
    }
}
