package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device id SDK (not served by a registry): the ids that the SDK found.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();
}
