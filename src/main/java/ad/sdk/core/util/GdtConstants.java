/*
 * Reads three values from gdtadv under fixed ids 379, 378 and 374 and casts them to int, int and
 * String; a null or mistyped result makes the cast throw.
 */
package ad.sdk.core.util;

import yaq.gdtadv;

public class GdtConstants {
   public static final int getIntFirst() {
        Object result =  gdtadv.getIresult(379, 1);
        return (int) result;
    }
    public static int getIntSecond() {
        return (int) gdtadv.getIresult(378, 1);
    }
    public static final String getStringValue() {
        Object result;
        result =gdtadv.getobjresult(374, 1);
        return (String) result;
    }
}
