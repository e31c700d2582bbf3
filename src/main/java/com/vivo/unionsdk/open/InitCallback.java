package com.vivo.unionsdk.open;

/** The app's init callback, kept in VivoConfigInfo and handed to the client with the config. */
public interface InitCallback {
}
