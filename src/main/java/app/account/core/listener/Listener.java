/*
 * A callback interface of two methods that take no arguments.
 */
package app.account.core.listener;

public interface Listener {
    void OOOOO0oo();

    void ooooO0o0();
}
