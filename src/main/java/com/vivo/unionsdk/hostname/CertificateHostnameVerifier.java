package com.vivo.unionsdk.hostname;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/** Checks a host name against its certificate with the platform's verifier, as it was before the SDK set its own. */
public class CertificateHostnameVerifier implements HostnameVerifier {
    private final HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
    private final boolean allowAll;

    public CertificateHostnameVerifier(boolean allowAll) {
        this.allowAll = allowAll;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return allowAll || platform.verify(hostname, session);
    }
}
