package app.core.feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's version comes from the package manager. Screen size asks for the window service by
 * a hidden name, and ResourceIds and SharedPrefs take their resource types and file names from
 * hidden strings, so those stop there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void appVersionCodeComesFromThePackage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).setLongVersionCode(7L);
        assertEquals(7L, DeviceInfo.getAppVersionCode(app));
    }
}
