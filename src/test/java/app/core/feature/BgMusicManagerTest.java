package app.core.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu's music switch toggles the player over the resumed activity (which the app's
 * SdkManager follows). Starting the music (initMusic) asks the game's config first, a native
 * call, so that part stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class BgMusicManagerTest {

    @Test
    public void musicSwitchPausesThenResumes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> told = new ArrayList<>();

        BgMusicManager.openMusicSw(told::add);
        ShadowLooper.idleMainLooper();
        assertTrue(MusicPlayer.getInstance(activity).ismIsPaused());

        BgMusicManager.openMusicSw(told::add);
        ShadowLooper.idleMainLooper();
        assertFalse(MusicPlayer.getInstance(activity).ismIsPaused());

        assertEquals(List.of(false, true), told);
    }
}
