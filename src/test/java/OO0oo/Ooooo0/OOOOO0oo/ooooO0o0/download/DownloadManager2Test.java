package OO0oo.Ooooo0.OOOOO0oo.ooooO0o0.download;

import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download manager subscribes to EventBus for download results. Scheduling, enqueueing and
 * the worker's startWork are native, so the job stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    @Test
    public void registersForDownloadEvents() {
        DownloadManager2 manager = new DownloadManager2(RuntimeEnvironment.getApplication());
        try {
            assertTrue(EventBus.getDefault().isRegistered(manager));
        } finally {
            EventBus.getDefault().unregister(manager);
        }
    }
}
