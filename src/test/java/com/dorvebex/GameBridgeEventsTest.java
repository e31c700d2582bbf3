package com.dorvebex;

import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game activity's @Subscribe methods are found by EventBus (register fails on a subscriber
 * it cannot read). The activity registers itself from its native onCreate and the subscriber
 * bodies are native, so the bridge stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeEventsTest {

    @Test
    public void eventBusFindsTheActivitySubscribers() {
        DorveBexActivity activity = new DorveBexActivity();
        EventBus.getDefault().register(activity);
        try {
            assertTrue(EventBus.getDefault().isRegistered(activity));
        } finally {
            EventBus.getDefault().unregister(activity);
        }
    }
}
