package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.sdk.core.internal.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The watcher reports each elapsed time and fires once at its deadline. start() arms it without
 * its 500 ms timer (TimerHost is cut off), so the test drives checkDeadline as the timer would.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiryWatcherTest {

    @Test
    public void firesOnceWhenTheDeadlinePasses() {
        List<Long> advanced = new ArrayList<>();
        List<Long> fired = new ArrayList<>();
        ExpiryWatcher watcher = new ExpiryWatcher(new AdInfo(RuntimeEnvironment.getApplication()));
        watcher.start(new Scheduler() {
            @Override
            public void onFire(long whenMs) {
                fired.add(whenMs);
            }

            @Override
            public void onAdvance(long newElapsed) {
                advanced.add(newElapsed);
            }

            @Override
            public long nextDeadline() {
                return 1000L;
            }
        });

        watcher.checkDeadline(500L);
        assertTrue(fired.isEmpty());
        watcher.checkDeadline(1000L);
        watcher.checkDeadline(1500L);

        assertEquals(List.of(500L, 1000L, 1500L), advanced);
        assertEquals(List.of(1000L), fired);
        assertTrue(watcher.expired);
    }
}
