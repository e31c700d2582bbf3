/*
 * Holds UTF-8 as a constant charset for this package's text.
 */
package ad.sdk.core.impl.common.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextEncoding {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
