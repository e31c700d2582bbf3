package app.ui.callback;

/** Registered with the start-up service to hear that start-up has finished. */
public interface FinishCallback {
}
