package com.vivo.ad.identifier;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The id is made here and kept in the holder's preferences; the system provider that would confirm
 * it has a hidden address, so that query stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentifierUtilsTest {

    @Test
    public void anIdIsMadeAndKept() {
        Application app = RuntimeEnvironment.getApplication();
        String id = IdentifierUtils.getIdentifier(app);
        assertTrue(id, id.matches("\\d+"));
        assertTrue(IdPreferencesHolder.getPreferences(app).getAll().containsValue(id));
    }
}
