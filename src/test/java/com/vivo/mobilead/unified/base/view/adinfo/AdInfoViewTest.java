/*
 * Sets up an AdInfoView by writing its model and listener fields directly, then builds its action
 * row and close button. Clicking the row's seventh child shows an AdDialog of type 1. A touch
 * ending at 12, 5 followed by a click hands the click listener an AdConfig that carries those
 * coordinates and the CLICK type. The close button calls the plain click listener.
 */
package com.vivo.mobilead.unified.base.view.adinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdModel;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.model.AdConfig;
import com.vivo.mobilead.model.constant.ClickType;
import com.vivo.mobilead.nnative.viewcallback.S7View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** No part of the app creates an info strip (AdInfoView has no subclass): a bare subclass stands for one. */
@RunWith(RobolectricTestRunner.class)
public class AdInfoViewTest {

    @Test
    public void linksOpenTheAppDialogRowClicksCarryTheTouchAndCloseCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdModel model = new AdModel(new JSONObject().put("appInfo",
                new JSONObject().put("name", "Tiles").put("developer", "Tile Co").put("versionName", "2.1")));
        AdInfoView strip = new AdInfoView(activity) { };
        // The fields are set by hand before initDimens, which is given the same model.
        strip.mAdModel = model;
        List<AdConfig> clicks = new ArrayList<>();
        strip.mClickListener = (view, config) -> clicks.add(config);
        boolean[] closed = {false};
        strip.mOnClickListener = view -> closed[0] = true;
        strip.initDimens(model, null);

        LinearLayout row = strip.createActionRow(model, true, "source", 300, 300, Color.WHITE, false);
        // Index 6 is the row child that opens the app dialog.
        row.getChildAt(6).performClick();
        // ShadowDialog returns the most recently created dialog, which is the one this click
        // opened.
        AdDialog dialog = (AdDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.getType());

        // The row records the ACTION_UP at x 12, y 5 before the click, so the AdConfig handed to
        // the listener carries these coordinates.
        row.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 12, 5, 0));
        row.performClick();
        assertEquals(12, clicks.get(0).x);
        assertEquals(5, clicks.get(0).y);
        assertEquals(ClickType.CLICK, clicks.get(0).clickType);
        assertTrue(row instanceof S7View);

        // createCloseButton(false) is wired to mOnClickListener, which sets closed[0].
        strip.createCloseButton(false).performClick();
        assertTrue(closed[0]);
    }
}
