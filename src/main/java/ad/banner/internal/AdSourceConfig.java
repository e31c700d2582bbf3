/*
 * Wraps a string-to-string parameter map for one ad source, which is read through native lookups
 * by key.
 */
package ad.banner.internal;

import android.support.util._7HytEYV;

import java.util.HashMap;

public class AdSourceConfig {
    public HashMap<String, String> configParams;


    public native String getConfigName();


    static {
        _7HytEYV.classes2Init0(125);
    }

    /**
     * configParams is null, not an empty map, until some code assigns one.
     */
    public AdSourceConfig() {
        this.configParams = null;
    }

    public native String getConfigValue();


    public native boolean hasConfigKey(String arg2);

    public native String getConfigParam(String arg2);

}
