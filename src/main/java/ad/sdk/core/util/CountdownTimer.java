package ad.sdk.core.util;

import android.os.SystemClock;

/**
 * Counts down from a span to zero on the main thread, ticking every interval.
 */
public abstract class CountdownTimer {

    public final long millisInFuture;
    public final long countdownInterval;
    public long stopTimeInFuture;
    public long millisUntilFinished;
    public boolean cancelled;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountdownTimer start() {
        cancelled = false;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        MainThreadPoster.removeCallback(tick);
        MainThreadPoster.post2(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        MainThreadPoster.removeCallback(tick);
    }

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            synchronized (CountdownTimer.this) {
                if (cancelled) return;
                millisUntilFinished = Math.max(0L, stopTimeInFuture - SystemClock.elapsedRealtime());
                if (millisUntilFinished == 0L) {
                    onFinish();
                    return;
                }
                onTick(millisUntilFinished);
                MainThreadPoster.postDelayed2(this, Math.min(countdownInterval, millisUntilFinished));
            }
        }
    };

    /** Hands each tick and the finish to a {@link TickListener}. */
    public static class CallbackCountdownTimer extends CountdownTimer {

        public TickListener listener;

        public CallbackCountdownTimer(long millisInFuture, long countdownInterval) {
            super(millisInFuture, countdownInterval);
        }

        public void setListener(TickListener listener) {
            this.listener = listener;
        }

        /** Time run since start. */
        public long getElapsedMillis() {
            return millisInFuture - millisUntilFinished;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (listener != null) listener.onTick(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            if (listener != null) listener.onFinish();
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
