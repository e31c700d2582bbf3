/*
 * Maps small integer codes to strings that are built by two decoding helpers the first time a
 * lookup is made, and composes messages from those strings. The class also holds a shared
 * concurrent cache and a double zero check.
 */
package app.strings.table;

import app.ads.sdk.core.internal.context.AppContextHolder;
import app.ads.sdk.core.internal.format.AdFormat;
import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table of decoded string constants, keyed by numeric code and built on
 * first use.
 */
public class StringTable {

    /**
     * Created once in the static block as a ConcurrentHashMap, so concurrent readers and writers
     * don't need extra locking.
     */
    public static final Map<String, List<Object>> cache;

    /**
     * Exact comparison: -0.0 also counts as zero, but NaN does not.
     */
    public static boolean isZero(double v) {
        return v == 0.0;
    }

    /**
     * Stays null until the first decode call, which is how that call knows to fill it.
     */
    public static Map<Integer, String> decodedTable;

    static {
        Random random = new Random(System.currentTimeMillis());
        int index = random.nextInt(100);
        cache = new ConcurrentHashMap<>();
    }

    /**
     * Fills the decoded table on first call, then looks up the given key.
     */
    public static String decode(String obfuscated) {
        // The null check runs the fill only on the first call. Keys 1 to 6 and 0x64 to 0x66 (100
        // to 102) are filled, so each entry is built once.
        if (decodedTable == null) {
            decodedTable = new HashMap<>();
            decodedTable.put(0X1, StringDecoder.decode(new byte[]{}, 100));
            decodedTable.put(0X2, StringDecryptor.decodeAndDecrypt(new byte[]{}, 171));
            decodedTable.put(0X3, StringDecryptor.decodeAndDecrypt(new byte[]{}, 66));
            decodedTable.put(0X4, StringDecoder.decode(new byte[]{}, 10));
            decodedTable.put(0X5, StringDecoder.decode(new byte[]{}, 187));
            decodedTable.put(0X6, StringDecryptor.decodeAndDecrypt(new byte[]{}, 124));
            decodedTable.put(0X64, StringDecryptor.decodeAndDecrypt(new byte[]{}, 36));
            decodedTable.put(0X65, StringDecryptor.decodeAndDecrypt(new byte[]{}, 200));
            decodedTable.put(0X66, StringDecoder.decode(new byte[]{}, 126));
        }

        // Passes the key on to the store lookup in hashOf.
        hashOf(obfuscated);

        throw null;
    }

    /**
     * Builds a message from a decoded prefix, the format's name and the
     * optional extra text.
     */
    public static String formatMessage(String key1, AdFormat key2) {
        // Starts the text with a decoded prefix, then appends the format name, so key2 must not be
        // null.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 236));

        sb.append(key2.getName());

        // TextUtils.isEmpty is true for both null and "", so in either case the separator and key1
        // are both left out.
        if (!TextUtils.isEmpty(key1)) {
            sb.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 112)).append(key1);
        }

        decode(StringDecoder.decode(new byte[]{}, 0));

        throw null;
    }

    public static int hashOf(String s) {
        // Looks the string up in the application-wide store, using 0 as the second argument.
        AppContextHolder.getInstance().getStore().lookup(s, 0);
        throw null;
    }
}
