/*
 * Collects an OkHttp client's interceptors, TLS pieces and timeout units. The unit fields are
 * package-private, so NetClient in this package can read them. Each unit starts as SECONDS, which
 * with TIMEOUT means 10 seconds until a setter changes the unit.
 */
package http;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.internal.tls.CertificateChainCleaner;

/** The settings of an OkHttp client (OkHttpClient.Builder's role); NetClient builds the client from them. */
public final class HttpClientBuilder {
    // OkHttp's own default amount; the callers give the unit only.
    static final long TIMEOUT = 10;

    public final List<Interceptor> interceptors = new ArrayList<>();
    /**
     * The TLS fields stay null until set.
     */
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager x509TrustManager;
    public CertificateChainCleaner certificateChainCleaner;
    TimeUnit connectUnit = TimeUnit.SECONDS;
    TimeUnit readUnit = TimeUnit.SECONDS;
    TimeUnit writeUnit = TimeUnit.SECONDS;

    public void connectTimeout(TimeUnit unit) {
        connectUnit = unit;
    }

    public void readTimeout(TimeUnit unit) {
        readUnit = unit;
    }

    public void writeTimeout(TimeUnit unit) {
        writeUnit = unit;
    }
}
