package app.crypto;

import android.util.Base64;

/**
 * Base64 decoding on the platform's codec.
 */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static byte[] decode(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
