/*
 * A single no-argument callback, of the kind passed to AdEventListener.OOOOO0oo.
 */
package ad.view.base;

public interface CloseListener {
    void onClose();
}
