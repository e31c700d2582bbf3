/*
 * Turns elapsed-time reports into a single expiry event. arm stores the Scheduler and, when
 * enabled, builds a TimerHost whose ticks call checkDeadline. Each check passes the elapsed time
 * to the listener, reads its next deadline, and fires onFire at most once per instance, guarded by
 * the expired flag.
 */
package app.timer;

import app.ads.sdk.core.internal.model.AdInfo;
import ad.sdk.core.util.Logger;
import app.crypto.StringDecryptor;

/**
 * Reports elapsed time to a {@link Scheduler} and fires it once when its
 * deadline is reached.
 */
public class ExpiryWatcher {

    public static final String LOG_TAG = StringDecryptor.decodeAndDecrypt(new byte[]{}, 41);

    public final AdInfo owner;

    /**
     * Volatile so the tick thread's write is visible to readers on other threads.
     */
    public volatile boolean expired;

    public Scheduler listener;

    public ExpiryWatcher(AdInfo owner) {
        this.owner = owner;
    }

    public void arm(Scheduler cb, boolean enabled) {
        // The listener is stored before any host exists, so the first tick already finds it.
        this.listener = cb;

        if (enabled) {
            TimerHost host = new TimerHost(owner, this);
            throw null;
        }
    }

    public void start(Scheduler cb) {
        // Passes false, so no TimerHost is built and checks come only from direct calls.
        arm(cb, false);
    }

    public void checkDeadline(long elapsedMs) {
        String tag = LOG_TAG;

        Logger.logVerbose(tag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 165), elapsedMs);

        // The elapsed time is advanced before the deadline is read, so the deadline can reflect
        // the latest time.
        listener.onAdvance(elapsedMs);

        long deadline = listener.nextDeadline();

        // Long.MAX_VALUE: no deadline
        if (deadline == 0x7FFFFFFFFFFFFFFFL) {
            return;
        }

        // Example: with a deadline of 5000, a check at 4500 does nothing, 5000 fires, and 5500 is
        // skipped because expired is now true.
        if (!expired && elapsedMs >= deadline) {
            Logger.logVerbose(tag, StringDecryptor.decodeAndDecrypt(new byte[]{}, 52),
                    elapsedMs, deadline);
            // The flag is set before onFire, so a re-entrant check during the callback can't fire
            // a second time.
            expired = true;
            listener.onFire(elapsedMs);
        }
    }
}
