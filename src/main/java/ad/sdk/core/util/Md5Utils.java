/*
 * Hashes a string or a file's contents with MessageDigest and renders the digest bytes as text,
 * two HEX_DIGITS entries per byte, through toHex and byteToHex. Failures are swallowed: md5 gives
 * null and fileMd5 gives an empty string.
 */
package ad.sdk.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

/**
 * Md5工具类.
 *
 */
public class Md5Utils {
    /**
     * The constant HEX_DIGITS.
     */
    public static final String[] HEX_DIGITS = new String[] {
            StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xfa), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x7f), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xfc), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x1b), StringDecoder.decode(new byte[]{}, 0x9b), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xf1), StringDecoder.decode(new byte[]{}, 0xdc), StringDecoder.decode(new byte[]{}, 0x30),
            StringDecoder.decode(new byte[]{}, 0xa2), StringDecoder.decode(new byte[]{}, 0x4f), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x1b), StringDecoder.decode(new byte[]{}, 0x6a), StringDecoder.decode(new byte[]{}, 0xe), StringDecoder.decode(new byte[]{}, 0x67), StringDecoder.decode(new byte[]{}, 0xdb), StringDecryptor.decodeAndDecrypt(new byte[]{}, 0xe4)
    };

    /**
     * md5.
     *
     * @param key the key
     * @return the string
     */
    public static String md5(final String key) {
        // Stays null if anything below throws, including the String copy when key is null, so
        // callers get null rather than an exception.
        String hash = null;
        try {
            hash = new String(key);
            final MessageDigest md = MessageDigest.getInstance(StringDecryptor.decodeAndDecrypt(new byte[]{}, 0x6b));
            final byte[] temp = md.digest(hash.getBytes(StringDecoder.decode(new byte[]{}, 0xe8)));
            hash = toHex(temp);
        } catch (final Exception e) {
        }
        return hash;
    }

    /**
     * To hex string.
     *
     * @param b the b
     * @return the string
     */
    public static String toHex(final byte b[]) {
        // Each byte adds two HEX_DIGITS entries, high nibble first, so a 16-byte digest
        // contributes 32 entries.
        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }


    /**
     * Multi threads safe
     *
     * @param file the file
     * @return file md 5
     */
    public static String fileMd5(final File file) {
        // A missing file returns an empty string without opening anything, the same value a read
        // or digest failure gives.
        if (file == null || !file.exists()) {
            return "";
        }
        FileInputStream fin = null;
        try {
            final MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 0x92));
            int len;fin = new FileInputStream(file);
            // Reads in 16 KB chunks so large files are never loaded whole. Only len bytes of each
            // read are fed to the digest, since the last chunk is usually partial.
            final byte[] buffer = new byte[16 * 1024];


            while ((len = fin.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            return toHex(digest.digest());

        } catch (final Exception e) {
        } finally {
            // Closes the stream on every exit path, including the return inside the try; close
            // errors are ignored.
            if (fin != null) {
                try {
                    fin.close();
                } catch (final Exception e) {
                    // silently
                }
            }
        }
        return "";
    }

    /**
     * Byte to hex string.
     *
     * @param b the b
     * @return the string
     */
    public static String byteToHex(final byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255 before being split into high
        // and low nibble indexes. For example, byte -1 becomes 255, giving indexes 15 and 15, and
        // byte 42 gives indexes 2 and 10.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        final int d1 = n / 16;
        final int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
