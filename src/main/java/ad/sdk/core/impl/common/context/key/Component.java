package ad.sdk.core.impl.common.context.key;

import ad.sdk.core.impl.common.format.AdFormat;

/** A report key's part: its prefix and the ad's format. */
public class Component {
    public final String prefix;
    public final AdFormat format;

    public Component(String prefix, AdFormat format) {
        this.prefix = prefix;
        this.format = format;
    }

    public static Component of(String prefix, AdFormat format) {
        return new Component(prefix, format);
    }
}
