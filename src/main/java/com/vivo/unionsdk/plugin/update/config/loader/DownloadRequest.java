package com.vivo.unionsdk.plugin.update.config.loader;

/** A plugin APK to fetch: its key, version, address and the digest it must have. */
public class DownloadRequest {
    public String key;
    public int version;
    public String url;
    public String expectedDigest;
}
