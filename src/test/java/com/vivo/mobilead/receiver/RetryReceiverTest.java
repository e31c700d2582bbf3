/*
 * Stops the TaskManager, hands it a report URL on a local EchoServer, and checks that nothing
 * arrives within 300 ms. A connectivity broadcast, delivered by idling the main looper, then makes
 * the held request go out as a GET for the same path.
 */
package com.vivo.mobilead.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import ad.sdk.core.util.EchoServer;

import com.vivo.mobilead.manager.TaskManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RetryReceiver that the app's start registers restarts the task manager when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class RetryReceiverTest {

    @Test
    public void aReportHeldWhileStoppedGoesOutWhenTheNetworkReturns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (EchoServer server = new EchoServer()) {
            TaskManager.getInstance().stop();
            TaskManager.getInstance().send(server.url("/report?ad=7"));
            // poll returns null when no request arrives within 300 ms, which shows that a send
            // made while stopped is held.
            assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));

            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Registered receivers get the broadcast only when the main looper runs, so this idle
            // is needed before the server is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("GET /report?ad=7 ", server.next());
        }
    }
}
