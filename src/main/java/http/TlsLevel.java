package http;

import okhttp3.TlsVersion;

/** OkHttp's TlsVersion (an enum) under the name the code uses. */
public final class TlsLevel {
    public final TlsVersion version;

    public TlsLevel(TlsVersion version) {
        this.version = version;
    }

    public static TlsLevel forJavaName(String javaName) {
        return new TlsLevel(TlsVersion.forJavaName(javaName));
    }
}
