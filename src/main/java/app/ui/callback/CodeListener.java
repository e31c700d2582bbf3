package app.ui.callback;

/**
 * Hears an int code: the native bridge keeps these by id, and the reward adapter's init callback
 * is one.
 */
public interface CodeListener {
    void ooooO0o0(int code);
}
