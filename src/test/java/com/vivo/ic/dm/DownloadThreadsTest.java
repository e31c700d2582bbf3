/*
 * Checks that ThreadManager.post runs a task on a new thread carrying the given name and its own
 * Looper, and that the thread ends once that looper has sat idle long enough. The task hands its
 * thread and looper back through atomic references, and a latch holds the test until the task has
 * run.
 */
package com.vivo.ic.dm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.ic.dm.thread.ThreadManager;

import java.time.Duration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadsTest {

    @Test
    public void namedThreadRunsPostsAndQuitsWhenIdle() throws Exception {
        AtomicReference<Thread> ran = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        ThreadManager.getInstance().post(() -> {
            ran.set(Thread.currentThread());
            looper.set(Looper.myLooper());
            done.countDown();
        }, "dm-worker");
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("dm-worker", ran.get().getName());

        // Advancing the worker's looper clock by 11 seconds with nothing queued is what lets it
        // quit. join then waits up to 5 seconds for the thread to die.
        shadowOf(looper.get()).idleFor(Duration.ofSeconds(11));
        ran.get().join(5000);
        assertFalse(ran.get().isAlive());
    }
}
