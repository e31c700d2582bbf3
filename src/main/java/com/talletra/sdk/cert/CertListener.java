package com.talletra.sdk.cert;

/**
 * A listener the pay centre keeps for real-name certification.
 */
public interface CertListener {
}
