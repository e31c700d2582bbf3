/*
 * A static helper that parses a size string into a Pair of two Integers; the parsing is native.
 */
package OO0oo.Ooooo0.ooooO0o0.O0oo0o0.util;

import android.support.util._7HytEYV;
import android.util.Pair;

public class SizeParser {

    static {
        _7HytEYV.classes2Init0(732);
    }

    public static native Pair<Integer, Integer> ooooO0o0(String size);
}
