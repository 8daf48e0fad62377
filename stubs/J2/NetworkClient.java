package J2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class NetworkClient {
    public Object a;
    public MeasurementWorker executor;

    public MeasurementWorker e() {
        return executor;
    }

    /** Reads the whole response body. */
    public static byte[] v(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
