package OO0oo.Ooooo0.bridge.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page config is parsed in Java; its keys are hidden strings, so a config's values stop there. */
@RunWith(RobolectricTestRunner.class)
public class PageConfigTest {

    @Test
    public void noJsonLeavesItEmpty() {
        PageConfig config = new PageConfig(null);
        assertNull(config.entries);
        assertEquals(0, config.level);
    }
}
