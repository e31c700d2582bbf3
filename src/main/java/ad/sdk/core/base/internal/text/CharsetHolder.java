/*
 * Holds UTF-8 as a constant charset for this package's code.
 */
package ad.sdk.core.base.internal.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetHolder {
    public static final Charset charset = StandardCharsets.UTF_8;
}
