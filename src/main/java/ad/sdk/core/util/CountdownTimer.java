package ad.sdk.core.util;

/**
 * A countdown from a span to zero that ticks every interval. Nothing in the project starts one
 * (TimerHost's start is cut off), so only what its users call is here.
 */
public abstract class CountdownTimer {

    public final long millisInFuture;
    public long millisUntilFinished;

    public CountdownTimer(long millisInFuture, long countdownInterval) {
        this.millisInFuture = millisInFuture;
        this.millisUntilFinished = millisInFuture;
    }

    /** Would hand each tick and the finish to a {@link TickListener}; as nothing ticks, it keeps none. */
    public static class CallbackCountdownTimer extends CountdownTimer {

        public CallbackCountdownTimer(long millisInFuture, long countdownInterval) {
            super(millisInFuture, countdownInterval);
        }

        public void setListener(TickListener listener) {
        }

        /** Time run since start. */
        public long getElapsedMillis() {
            return millisInFuture - millisUntilFinished;
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
