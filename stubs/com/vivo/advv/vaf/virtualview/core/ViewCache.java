/* Stand-in for the ad SDK's template renderer (com.vivo.advv): the node attributes bound to
 * template data (${...}); no data is bound here, so none is kept. */
package com.vivo.advv.vaf.virtualview.core;

public class ViewCache {
    public void put(ViewBase view, int key, String value, int type) {
    }
}
