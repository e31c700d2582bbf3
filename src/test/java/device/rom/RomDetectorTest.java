package device.rom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** ROM detection from the device's brand and maker; the ROM keys are hidden strings, so a known ROM is not matched here. */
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
}
