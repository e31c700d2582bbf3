package com.vivo.mobilead.cache;

/**
 * One line of the download cache index of {@link FileCacheManager}.
 */
public class CacheEntry {
    public String status;
    public String fileName;
    public String key;
    public long size;
    public long timestamp;
}
