/* Stand-in for the ad SDK's template renderer (com.vivo.advv): right-to-left gravity, which swaps
 * the template's left (1) and right (2) flags. */
package com.vivo.advv.vaf.virtualview.Helper;

public final class RtlHelper {
    private RtlHelper() {
    }

    public static int resolveRtlGravity(int gravity) {
        int left = gravity & 1;
        int right = gravity & 2;
        return (gravity & ~3) | (left << 1) | (right >> 1);
    }
}
