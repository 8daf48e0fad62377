package http;

import okhttp3.CipherSuite;

/** OkHttp's CipherSuite under the name the code uses; companion.forJavaName looks one up. */
public final class CipherSpec {
    public static final Companion companion = new Companion();
    public final CipherSuite suite;

    public CipherSpec(CipherSuite suite) {
        this.suite = suite;
    }

    public static final class Companion {
        public CipherSpec forJavaName(String javaName) {
            return new CipherSpec(CipherSuite.forJavaName(javaName));
        }
    }
}
