package app.crypto;

/**
 * The byte-array forms of the hidden-string helper. Like {@link app.crypto.StringDecoder}, each
 * returns a token made only from its arguments; nothing is decoded.
 */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static String decode(byte[] src, int key) {
        return app.crypto.StringDecoder.token("b", src, key);
    }

    public static String decodeAndDecrypt(byte[] src, int key) {
        return app.crypto.StringDecoder.token("bd", src, key);
    }

    public static String decryptStr(byte[] src, int key) {
        return app.crypto.StringDecoder.token("bc", src, key);
    }

    public static final class StringDecoder {
        private StringDecoder() {
        }

        public static String decode(byte[] src, int key) {
            return app.crypto.StringDecoder.token("sd", src, key);
        }
    }

    public static final class StringDecryptor {
        private StringDecryptor() {
        }

        public static String decrypt(byte[] src, int key) {
            return app.crypto.StringDecoder.token("sc", src, key);
        }
    }
}
