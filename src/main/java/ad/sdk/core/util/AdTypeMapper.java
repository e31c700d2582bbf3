/*
 * Maps an ad format to an integer setting read from the shared app config. The key depends on the
 * format and the sub-key is the caller's string, with 50 as the fallback.
 */
package ad.sdk.core.util;

import app.crypto.StringDecoder;
import app.crypto.StringDecryptor;
import ad.sdk.core.internal.common.context.AppContextHolder;
import ad.sdk.core.impl.common.format.AdFormat;

public class AdTypeMapper {

    public static int reportAdTypeError(AdFormat adFormat, String str) {
        String key;
        // The two native formats share one key. Any format without a case returns 50 without
        // reading the config.
        switch (adFormat) {
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
                key = StringDecryptor.decodeAndDecrypt(new byte[]{}, 37);
                break;
            case UNIFIED_BANNER:
                key = StringDecryptor.decodeAndDecrypt(new byte[]{}, 173);
                break;
            case UNIFIED_INTERSTITIAL:
                key = StringDecoder.decode(new byte[]{}, 108);
                break;
            default:
                return 50;
        }
        // 50 is also the value used when the config has no entry for this key and string.
        return AppContextHolder.getInstance().getConfig().getInt(key, str, 50);
    }
}
