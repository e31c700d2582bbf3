/*
 * Checks that the manifest's launcher resolves to DorveBexActivity, that a freshly constructed
 * instance starts with its payList, tradeList and tradeInfoList all empty, and that creating the
 * activity under Robolectric ends in an UnsatisfiedLinkError. AppStart.launcherIntent is reused,
 * so both classes resolve the same intent.
 */
package com.tz.hcdgdz.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ResolveInfo;

import com.dorvebex.DorveBexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherStartsTheGameActivityUpToItsNativeOnCreate() {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveActivity(AppStart.launcherIntent(app), 0);
        assertEquals(DorveBexActivity.class.getName(), info.activityInfo.name);

        DorveBexActivity activity = new DorveBexActivity();
        assertTrue(activity.payList.isEmpty() && activity.tradeList.isEmpty() && activity.tradeInfoList.isEmpty());

        // Only create() is driven, because the expected error is thrown during it.
        assertThrows(UnsatisfiedLinkError.class, () -> Robolectric.buildActivity(DorveBexActivity.class).create());
    }
}
