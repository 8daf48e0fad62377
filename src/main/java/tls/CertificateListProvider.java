/*
 * Wraps a fixed certificate list as a Kotlin no-argument function. Every invoke returns the same
 * list reference, so later callers see any change made through it.
 */
package tls;

import java.security.cert.Certificate;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** A Function0 that gives back the certificate list it was made with. */
public final class CertificateListProvider implements Function0<List<Certificate>> {
    public final List<Certificate> certificates;

    public CertificateListProvider(int kind, List<Certificate> certificates) {
        this.certificates = certificates;
    }

    @Override
    public List<Certificate> invoke() {
        return certificates;
    }
}
