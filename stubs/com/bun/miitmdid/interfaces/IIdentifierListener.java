package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device id SDK (not served by a registry): told whether the device offers
 * ids, and with them.
 */
public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
