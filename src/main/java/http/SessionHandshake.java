/*
 * Builds one OkHttp Handshake at construction from the TLS version, cipher suite and both
 * certificate lists.
 */
package http;

import java.security.cert.Certificate;
import java.util.List;

import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import tls.CertificateListProvider;

/** OkHttp's Handshake: TLS version, cipher suite and the certificates of both sides. */
public final class SessionHandshake {
    public final Handshake handshake;

    public SessionHandshake(TlsVersion tlsVersion, CipherSuite cipherSuite, List<Certificate> localCertificates,
            CertificateListProvider peerCertificates) {
        // The provider is invoked once, here. Handshake.get takes the peer list before the local
        // list, the reverse of this constructor's parameter order.
        this.handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificates.invoke(), localCertificates);
    }
}
