/*
 * Checks two app-wide singletons. EventBus2 must keep a listener added under a topic and register
 * its own EventReceiver with the application. ActivityTracker must follow an activity through its
 * life. Each is driven through its public calls and read back through Robolectric's shadows.
 */
package com.vivo.mobilead.util.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;

import com.vivo.mobilead.activity.ActivityTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class EventBus2Test {

    @Test
    public void busRegistersItsReceiverAndTheAppTracksActivities() {
        Application app = RuntimeEnvironment.getApplication();
        EventListener listener = message -> { };
        // addListener and ensureReceiver are both called for the download topic, and the receiver
        // is then searched for among all the application's registrations.
        EventBus2.getInstance().addListener("download", listener);
        EventBus2.getInstance().ensureReceiver("download");
        assertTrue(EventBus2.getInstance().containsListener("download", listener));
        boolean registered = false;
        // Any EventBus2.EventReceiver among the registered receivers sets the flag.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            registered |= receiver instanceof EventBus2.EventReceiver;
        }
        assertTrue(registered);

        // setup takes the activity to resumed, so the tracker reports it as both the top and the
        // current activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ActivityTracker tracker = ActivityTracker.getInstance();
        // The tracked name is the simple class name, Activity.
        assertEquals("Activity", tracker.getTopActivityName());
        assertEquals(controller.get(), tracker.getCurrentActivity());
        // After destroy the tracker holds no names, so destroyed activities are removed from it.
        controller.pause().stop().destroy();
        assertTrue(tracker.getActivityNames().isEmpty());
    }
}
