package app.account.core;

/**
 * The pay channel's dispatcher; the channel's natives drive it.
 */
public class TaskRunner {
    public interface Callback {
        void ooooO0o0();
    }
}
