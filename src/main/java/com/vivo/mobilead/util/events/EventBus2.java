/*
 * Process-wide event bus mapping string keys to listener lists and feeding them from one
 * dynamically registered broadcast receiver. Listeners are added by key, and `ensureReceiver`
 * registers the receiver only for a key that already has an entry, so `addListener` must come
 * first. A broadcast whose message equals a key goes straight to that key's listeners when
 * `ActivityTracker` reports not foreground. Otherwise it is cached in `stickyEvents` and replayed
 * when the tracker reports a resume. Removing the last key runs `reset`, which unregisters the
 * receiver, clears both maps and drops the singleton.
 */
package com.vivo.mobilead.util.events;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.activity.ActivityTracker;
import com.vivo.mobilead.manager.AdSdkManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class EventBus2 {
    /**
     * Created lazily on first registration; `reset` unregisters it but keeps the reference.
     */
    private EventReceiver receiver;
    private static volatile EventBus2 instance;
    /**
     * Used as a 0/1 flag: `registerReceiver` returns at 1 and `reset` returns at 0, so
     * registration and unregistration alternate.
     */
    private final AtomicInteger registerCount = new AtomicInteger(0);
    /**
     * Holds at most one payload per message key, because `put` replaces an earlier one; created on
     * first need.
     */
    private Map<String, IntentPayload> stickyEvents;
    /**
     * Values come from `addListener` as `CopyOnWriteArrayList`, so dispatch can iterate a list
     * while listeners are added or removed.
     */
    private Map<String, List<EventListener>> listeners = new ConcurrentHashMap<>();


    private EventBus2() {
    }

    /**
     * Double-checked locking on the volatile field; after `reset` nulls `instance`, the next call
     * builds a fresh bus with empty maps.
     */
    public static EventBus2 getInstance() {
        if (instance == null) {
            synchronized (EventBus2.class) {
                if (instance == null) {
                    instance = new EventBus2();
                }
            }
        }
        return instance;
    }

    public void ensureReceiver(String key) {
        if (!TextUtils.isEmpty(key) && listeners != null) {
            if (listeners.containsKey(key)) {
                // Keys with no listeners never cause registration, which keeps the receiver off
                // until someone is listening.
                registerReceiver();
            }
        }
    }

    private void registerReceiver() {
        if (registerCount.get() == 1) {
            return;
        }
        // Incremented before the context check, so if no context is available nothing is
        // registered, yet further calls are still skipped until `reset`.
        registerCount.incrementAndGet();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, 26));
        if (receiver == null) {
            this.receiver = new EventReceiver(new EventListener() {
                @Override
                public void onEvent(IntentPayload message) {
                    if (listeners == null || message == null || TextUtils.isEmpty(message.getMessage())) {
                        return;
                    }
                    for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
                        if (entry == null || !message.getMessage().equals(entry.getKey())) {
                            continue;
                        }
                        // While foreground the event is cached, not delivered; only the newest
                        // payload per key survives until the next resume.
                        if (ActivityTracker.getInstance().isForeground()) {
                            if (stickyEvents == null) {
                                stickyEvents = new ConcurrentHashMap<>();
                            }
                            stickyEvents.put(message.getMessage(), message);
                            continue;
                        }
                        // Not foreground: each non-null listener of the matching key gets the
                        // payload, in list order.
                        if (entry.getValue() != null && entry.getValue().size() > 0) {
                            for (EventListener eventListener : entry.getValue()) {
                                if (eventListener != null) {
                                    eventListener.onEvent(message);
                                }
                            }
                        }
                    }
                }
            });
        }
        Context context = AdSdkManager.getInstance().getContext();
        if (context != null) {
            // The overload taking a flags argument exists from API 26, so older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 26) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }
        ActivityTracker.getInstance().setListener(new ActivityTracker.ActivityListener() {
            @Override
            public void onResumed() {
                // Replays every cached payload whose key still has listeners; cached keys without
                // listeners stay cached.
                if (stickyEvents != null) {
                    for (Map.Entry<String, IntentPayload> entry : stickyEvents.entrySet()) {
                        if (entry == null || TextUtils.isEmpty(entry.getKey())) {
                            continue;
                        }
                        if (listeners != null && listeners.get(entry.getKey()) != null && listeners.get(entry.getKey()).size() > 0) {
                            for (EventListener eventListener : listeners.get(entry.getKey())) {
                                IntentPayload payloadData = entry.getValue();
                                String eventId = entry.getKey();
                                if (eventListener == null || payloadData == null || TextUtils.isEmpty(eventId)) {
                                    continue;
                                }
                                // Replay the lower codes first, then the cached event itself
                                switch (payloadData.getCode()) {
                                    // Example: a cached code 3 reaches each listener as codes 1,
                                    // 2, then 3 with the same message; any code other than 1 to 3
                                    // delivers nothing, but the entry is still removed below.
                                    case 1:
                                        eventListener.onEvent(payloadData);
                                        break;
                                    case 2:
                                        eventListener.onEvent(new IntentPayload(1, payloadData.getMessage()));
                                        eventListener.onEvent(payloadData);
                                        break;
                                    case 3:
                                        eventListener.onEvent(new IntentPayload(1, payloadData.getMessage()));
                                        eventListener.onEvent(new IntentPayload(2, payloadData.getMessage()));
                                        eventListener.onEvent(payloadData);
                                        break;
                                }
                                if (stickyEvents != null) {
                                    // Dropped so a later resume does not replay the same payload
                                    // again.
                                    stickyEvents.remove(eventId);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onPaused() {

            }
        });


    }

    public void addListener(String eventId, EventListener listener) {
        // An empty key or null listener is ignored; the same listener can be added twice and will
        // then receive each event twice.
        if (TextUtils.isEmpty(eventId) || listener == null) {
            return;
        }
        if (listeners == null) {
            return;
        }
        List<EventListener> tempList;
        if (!listeners.containsKey(eventId)) {
            tempList = new CopyOnWriteArrayList<>();
            tempList.add(listener);
            listeners.put(eventId, tempList);
        } else {
            tempList = listeners.get(eventId);
            if (tempList != null) {
                tempList.add(listener);
            }
        }

    }

    /**
     * Matches by reference (`==`), not by `equals`.
     */
    public boolean containsListener(String eventId, EventListener listener) {
        if (TextUtils.isEmpty(eventId) || listener == null) {
            return false;
        }
        if (listeners == null) {
            return false;
        }
        List<EventListener> listenerList = listeners.get(eventId);
        if (listenerList == null || listenerList.size() <= 0) {
            return false;
        }
        for (EventListener l : listenerList) {
            if (l == listener) {
                return true;
            }
        }
        return false;
    }


    /**
     * Removing the only remaining key triggers `reset`, tearing down the receiver and the
     * singleton.
     */
    public void removeKey(String eventId) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (listeners != null && listeners.containsKey(eventId)) {
            listeners.remove(eventId);
            if (listeners.size() == 0) {
                reset();
            }
        }
    }


    /**
     * Removes the listener from every key's list; a list left empty loses its key, and an empty
     * map triggers `reset`.
     */
    public void removeListener(EventListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null && listeners.size() > 0) {
            for (Map.Entry<String, List<EventListener>> entry : listeners.entrySet()) {
                if (entry != null) {
                    List<EventListener> listenerList = entry.getValue();
                    if (listenerList != null && listenerList.size() > 0) {
                        if (listenerList.contains(listener)) {
                            listenerList.remove(listener);
                            if (listenerList.size() == 0) {
                                listeners.remove(entry.getKey());
                                if (listeners.size() == 0) {
                                    reset();
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void reset() {
        // Prevents a second unregister when nothing is registered.
        if (registerCount.get() == 0) {
            return;
        }
        registerCount.decrementAndGet();
        if (receiver != null && AdSdkManager.getInstance().getContext() != null) {
            AdSdkManager.getInstance().getContext().unregisterReceiver(receiver);
        }
        if (stickyEvents != null) {
            stickyEvents.clear();
        }
        // The next `getInstance` builds a new bus; this object's maps are still cleared below for
        // any caller holding it.
        instance = null;
        if (listeners != null) {
            listeners.clear();
        }
    }


    /**
     * Turns each broadcast whose action equals the decrypted action string into an `IntentPayload`
     * and passes it to the one listener given at construction.
     */
    public static class EventReceiver extends BroadcastReceiver {
        private EventListener listener;

        public EventReceiver(EventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 255).equals(action) && listener != null) {
                    IntentPayload intentPayload = new IntentPayload(intent);
                    listener.onEvent(intentPayload);
                }
            }
        }
    }
}
