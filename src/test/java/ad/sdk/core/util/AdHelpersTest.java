/*
 * Robolectric tests of the util helpers: activity state tracking, a toast shown on the main
 * looper, the package-installed check, boolean prefs, JsonBuilder output and the delay computed
 * for a scheduled ad. Each test drives a helper through Robolectric's activity controller, main
 * looper or package manager and checks what it returns or shows.
 */
package ad.sdk.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.TextView;

import ad.sdk.core.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The folder's helpers, joined to the app by its start (GameApplication). */
@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {

    @Test
    public void activityStatesAreTrackedFromTheAppsStart() {
        // setup() takes the activity through create, start and resume; the state the tracker holds
        // after that is 3.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        ActivityStateTracker tracker = ActivityStateTracker.getInstance();
        assertEquals(Integer.valueOf(3), tracker.getLastState(activity).getValue());

        // After pause and then stop, the last state is 5; after destroy the tracker forgets the
        // activity and returns null.
        controller.pause().stop();
        assertEquals(Integer.valueOf(5), tracker.getLastState(activity).getValue());
        controller.destroy();
        assertNull(tracker.getLastState(activity));
    }

    @Test
    public void toastShowsTheMessageInTheAppsContext() {
        ToastUtils.showOnUiThread("saved");
        // The looper is idled so that a toast posted to the main thread has been shown before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("saved", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void installedPackageAndPrefsAndJsonAreRead() {
        AdInfo ad = new AdInfo();
        ad.packageSpec = new AdInfo.PackageSpec();
        ad.packageSpec.packageName = RuntimeEnvironment.getApplication().getPackageName();
        assertTrue(AdRequestHelper.isPackageInstalled(RuntimeEnvironment.getApplication(), ad));
        ad.packageSpec.packageName = "com.example.absent";
        assertFalse(AdRequestHelper.isPackageInstalled(RuntimeEnvironment.getApplication(), ad));

        PrefsUtils.putBoolean2("shown", true);
        assertTrue(PrefsUtils.getBoolean2("shown", false));

        // Starting from the text "null" gives an empty object, and both the entry with an empty
        // key and the one with an empty value are left out, so only {"n":1} remains.
        assertEquals("{\"n\":1}", new JsonBuilder("null").putString("", "x").putString("e", "").putInt("n", 1).toString());
    }

    @Test
    public void anAdScheduledForLaterWaitsUntilItsTime() {
        AdInfo ad = new AdInfo();
        ad.scheduledTime = System.currentTimeMillis() + 60_000;
        // computeDelay returns a time on the elapsedRealtime clock, so subtracting now leaves the
        // wait; an ad 60 s ahead must wait more than 50 s and at most 60 s.
        long delay = AdRequestHelper.computeDelay(ad) - SystemClock.elapsedRealtime();
        assertTrue(String.valueOf(delay), delay > 50_000 && delay <= 60_000);
    }
}
