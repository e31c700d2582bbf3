/* Stand-in for the ad SDK's template renderer (com.vivo.advv): its view manager, here only the
 * unit conversion that nodes call. */
package com.vivo.advv.vaf.framework;

import com.vivo.advv.Utils;

public class ViewManager {
    /** Template units ("rp") are taken as density-independent pixels. */
    public int rp2px(double rp) {
        return Utils.dp2px(rp);
    }
}
