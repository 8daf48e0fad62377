package app.common;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

/** OkHttp's Platform (the TLS features of the running system) under the name AppUtils uses. */
public final class TlsPlatform {
    public static final TlsPlatform current = new TlsPlatform();

    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        return Platform.get().buildCertificateChainCleaner(trustManager);
    }
}
