/*
 * Callback interface with no-argument, three-string and int-status methods.
 */
package app.ui.callback.detail;

public interface LoginHandler {
    void OO0oo();

    void OOOOO0oo(String first, String second, String third);

    void ooooO0o0(int status);
}
