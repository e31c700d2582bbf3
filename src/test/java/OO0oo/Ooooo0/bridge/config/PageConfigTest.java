package OO0oo.Ooooo0.bridge.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page config is parsed in Java; its keys are the hidden-string helpers' texts. */
@RunWith(RobolectricTestRunner.class)
public class PageConfigTest {

    private static String key(int k) {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, k);
    }

    @Test
    public void parsesLevelLimitAndEntriesByLabel() throws Exception {
        JSONObject json = new JSONObject()
                .put(StringDecryptor.decryptAndDecode(new byte[]{119, 113, 114, 70, 115, 117, 50, 65, 52, 90, 107, 61, 10}, 177), 3)
                .put(key(92), 40)
                .put(key(166), new JSONArray()
                        .put(new JSONObject().put(key(210), "home").put(key(54), 2).put(key(75), 5))
                        .put(new JSONObject().put(key(210), "shop")));

        PageConfig config = new PageConfig(json);

        assertEquals(3, config.level);
        assertEquals(40, config.limit);
        assertNull(config.primary);
        assertEquals(2, config.entries.size());
        PageConfig.ConfigEntry home = config.entriesByName.get("home");
        assertEquals(2, home.index);
        assertEquals(5, home.count);
        assertEquals(-1, config.entriesByName.get("shop").index);
        assertEquals(-1, config.entriesByName.get("shop").flags);
    }

    @Test
    public void noJsonLeavesItEmpty() {
        PageConfig config = new PageConfig(null);
        assertNull(config.entries);
        assertEquals(0, config.level);
    }
}
