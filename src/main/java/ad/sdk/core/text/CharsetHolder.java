/*
 * Holds UTF-8 as one shared constant for encoding and decoding text.
 */
package ad.sdk.core.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetHolder {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
