/*
 * Names UTF-8 as this package's default charset constant.
 */
package ad.sdk.core.internal.common.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetHolder {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}
