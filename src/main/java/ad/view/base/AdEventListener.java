/*
 * Callbacks an ad view implements: one takes an AdContainer, one handles a click and one takes a
 * CloseListener.
 */
package ad.view.base;

import ad.banner.internal.AdContainer;

public interface AdEventListener {
    void OO0oo(AdContainer data);
    void ooooO0o0();
    void onClick();
    void OOOOO0oo(CloseListener closeListener);
}
