package app.crypto;

/**
 * Gives the text that stands for a hidden string. The hidden texts are not in this project:
 * each form returns a token made only from its arguments, so the same arguments always give the
 * same text and different arguments a different one. Nothing is decoded.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] src, int key) {
        return token("d", src, key);
    }

    public static String decodeAndDecrypt(byte[] src, int key) {
        return token("dd", src, key);
    }

    public static String decrypt(byte[] src, int key) {
        return token("c", src, key);
    }

    public static String getValue(byte[] src, int key) {
        return token("v", src, key);
    }

    static String token(String form, byte[] src, int key) {
        StringBuilder text = new StringBuilder(form).append(key & 0xff);
        for (byte b : src) {
            text.append('_').append(b & 0xff);
        }
        return text.toString();
    }
}
