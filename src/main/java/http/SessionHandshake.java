package http;

import java.security.cert.Certificate;
import java.util.List;

import okhttp3.Handshake;
import tls.CertificateListProvider;

/** OkHttp's Handshake: TLS version, cipher suite and the certificates of both sides. */
public final class SessionHandshake {
    public final Handshake handshake;

    public SessionHandshake(TlsLevel tlsLevel, CipherSpec cipherSpec, List<Certificate> localCertificates,
            CertificateListProvider peerCertificates) {
        this.handshake = Handshake.get(tlsLevel.version, cipherSpec.suite, peerCertificates.invoke(), localCertificates);
    }
}
