/* Stand-in for the ad SDK's template renderer (com.vivo.advv): an Android view that shows a
 * template's node tree. */
package com.vivo.advv.vaf.virtualview.core;

public interface IContainer {
    ViewBase getVirtualView();
}
