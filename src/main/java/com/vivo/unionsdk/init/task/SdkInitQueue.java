/*
 * Buffers reflected calls until an SDK client is supplied, then replays them against that client
 * on the UI thread. init stores the client, posts the client's initSdk call to the UI thread, then
 * drains the queue, and enqueue adds a call and drains too. Draining posts one task per queued
 * call, and each task runs the head call and then drains again, so calls run in queue order.
 */
package com.vivo.unionsdk.init.task;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.Context;

import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

public class SdkInitQueue {
    /**
     * Capacity is 100; offer on a full queue returns false and the task is not added, and enqueue
     * ignores that result.
     */
    private ArrayBlockingQueue<ReflectTask> taskQueue = new ArrayBlockingQueue<ReflectTask>(100);
    private ISdkClient sdkClient;

    public void init(ISdkClient client, Context context, String str, Map<String, String> map, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        this.sdkClient = client;
        initOnUiThread(context, str, map, sdkInitCallback, initCallback);
        drainQueue();
    }

    private void initOnUiThread(final Context context, final String str, final Map<String, String> map,
            final SdkInitCallback sdkInitCallback, final InitCallback initCallback) {
        class SdkInitTask extends SafetyTask {
            SdkInitTask() {
            }

            @Override
            public void doTask() {
                try {
                    LOG.d(StringDecryptor.decrypt(new byte[]{}, 159),
                            StringDecryptor.decrypt(new byte[]{}, 118));
                    SdkInitQueue.this.sdkClient.initSdk(context, str, map, sdkInitCallback, initCallback);
                } catch (Throwable th) {
                    LOG.e(StringDecryptor.decrypt(new byte[]{}, 30),
                            StringDecryptor.decrypt(new byte[]{}, 134));
                    SdkClientManager.getInstance().getProxyClient().onCrash(th);
                }
            }
        }
        // Posted before init calls drainQueue, so the initSdk task is handed to ThreadUtils ahead
        // of the first replay task.
        ThreadUtils.runOnUiThread(new SdkInitTask());
    }

    public void enqueue(ReflectTask reflectTask) {
        this.taskQueue.offer(reflectTask);
        drainQueue();
    }

    // Runs queued calls one by one on the UI thread once the client is set
    private void drainQueue() {
        LOG.d(StringDecoder.decode(new byte[]{}, 42),
                StringDecryptor.decrypt(new byte[]{}, 228));
        // While sdkClient is still null nothing is posted, and calls simply accumulate until init
        // runs.
        if (!this.taskQueue.isEmpty() && this.sdkClient != null) {
            LOG.d(StringDecryptor.decrypt(new byte[]{}, 102),
                    StringDecryptor.decrypt(new byte[]{}, 41));
            ThreadUtils.runOnUiThread(new QueueProcessTask());
        }
    }

    class QueueProcessTask extends SafetyTask {
        QueueProcessTask() {
        }

        @Override
        public void doTask() {
            if (!SdkInitQueue.this.taskQueue.isEmpty()) {
                SdkInitQueue.this.taskQueue.poll().run(SdkInitQueue.this.sdkClient);
            }
            // Draining again after each call runs one call per posted UI-thread task instead of
            // emptying the whole queue in one go.
            SdkInitQueue.this.drainQueue();
        }
    }
}
