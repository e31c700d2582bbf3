/*
 * Passes a string to gdtadv under id 398 and returns the result cast to String; loading the class
 * first opens a SharedPreferences file through AppContextHolder.
 */
package ad.sdk.core.util;

import ad.sdk.core.app.AppContextHolder;
import app.crypto.StringDecoder;
import yaq.gdtadv;

public class NativeBridge {
    public static class BridgeException extends Exception {}

    static {
        AppContextHolder.getInstance().getContext().getSharedPreferences(StringDecoder.decode(new byte[]{}, 108), 0);
        // Class initialization always ends with an exception here.
        if (true) {
            throw null;
        }
    }

    public static String query(String str) throws BridgeException {
        return (String) gdtadv.getobjresult(398, 1, str);
    }
}
