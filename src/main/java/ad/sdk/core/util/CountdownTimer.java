package ad.sdk.core.util;

/**
 * A countdown from a span to zero that ticks every interval. Nothing in the project starts one
 * (TimerHost's start is cut off), so only what its users call is here.
 */
public abstract class CountdownTimer {

    public final long millisInFuture;
    public final long countdownInterval;
    public long millisUntilFinished;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countdownInterval;
        this.millisUntilFinished = millisInFuture;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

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
