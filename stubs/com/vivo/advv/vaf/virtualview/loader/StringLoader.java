/* Stand-in for the ad SDK's template renderer (com.vivo.advv): attribute names to ids. As in the
 * engine's own attribute keys (e.g. 3556653 for "text"), a name's id is its hash code. */
package com.vivo.advv.vaf.virtualview.loader;

public class StringLoader {
    public int getStringId(String name, boolean add) {
        return name == null ? 0 : name.hashCode();
    }
}
