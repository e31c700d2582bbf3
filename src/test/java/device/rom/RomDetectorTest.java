package device.rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import android.os.Build;

/** ROM detection from the device's brand and maker; the ROM keys are the hidden-string helpers' texts. */
@RunWith(RobolectricTestRunner.class)
public class RomDetectorTest {

    @Before
    public void forgetLastDetection() {
        RomDetector.cachedInfo = null;
    }

    @Test
    public void unknownMakerIsItsOwnRom() {
        ShadowBuild.setBrand("Acme");
        ShadowBuild.setManufacturer("AcmeCorp");

        RomDetector.RomInfo info = RomDetector.detectRom();

        assertEquals("acmecorp", info.romName);
        assertFalse(RomDetector.matchesRom());
    }

    @Test
    public void makerNamingAKnownRomIsMatchedAndVersionFallsBackToDisplay() {
        ShadowBuild.setBrand("x");
        ShadowBuild.setManufacturer("maker-" + RomDetector.romKeysA[0]);
        String display = Build.DISPLAY;
        ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "ROM-1.2");
        try {
            RomDetector.RomInfo info = RomDetector.detectRom();

            assertEquals(RomDetector.romKeysA[0], info.romName);
            assertEquals("rom-1.2", info.romVersion);
            assertTrue(RomDetector.matchesRom());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
        }
    }
}
