package com.vivo.unionsdk.config2;

/** A plugin APK kept on the device: key, version, digest (name), meta value, APK path (minVersion) and whether it is installed. */
public class CacheEntry {
    public String key;
    public int version;
    public int type;
    public String name;
    public int metaValue;
    public String minVersion;
    public boolean valid;
}
