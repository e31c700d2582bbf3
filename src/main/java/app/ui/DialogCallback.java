/*
 * A callback interface with two no-argument, no-result methods, which DisplayHelper stores.
 */
package app.ui;

public interface DialogCallback {
    void onOpen();
    void onClose();
}
