package app.timer;

/**
 * Listener driven by {@link ExpiryWatcher}.
 */
public interface Scheduler {

    void onFire(long whenMs);

    void onAdvance(long newElapsed);

    long nextDeadline();
}
