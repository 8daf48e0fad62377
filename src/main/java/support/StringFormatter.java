package support;

import java.security.cert.Certificate;
import java.util.List;

import okhttp3.internal.Util;

/** OkHttp's Util helpers under the name AppUtils uses. */
public final class StringFormatter {
    public static List<Certificate> immutableListOf(Certificate[] certificates) {
        return Util.immutableList(certificates);
    }
}
