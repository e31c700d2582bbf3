/*
 * An immutable pair of an ad's id and its AdFormat, both set once in the constructor and read
 * through getters.
 */
package ad.sdk.core.impl.common.model;

import ad.sdk.core.impl.common.format.AdFormat;

/** An ad that a view shows. */
public class AdInfo {
    public final String id;
    public final AdFormat format;

    public AdInfo(String id, AdFormat format) {
        this.id = id;
        this.format = format;
    }

    public String getId() {
        return id;
    }

    public AdFormat getFormat() {
        return format;
    }
}
