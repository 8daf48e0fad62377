/*
 * Performs one blocking POST over HttpURLConnection and returns the status code paired with the
 * whole reply text. Headers are copied from the map and the body is sent as UTF-8. The connection
 * is always disconnected in the finally block, even when an exception is thrown.
 */
package L4;

import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The chat SDK's HTTP helper: post sends a body with the given headers and gives the status code and reply body. */
public final class ChatHttp {
    public static Pair<Integer, String> post(String endpoint, Map<String, String> headers, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Codes below 400 read the normal stream, and 400 and above read the error stream. The
            // error stream can be null, so a 404, for example, can return an empty reply.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    // Reads in 4 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        reply.write(buffer, 0, n);
                    }
                }
            }
            return new Pair<>(code, reply.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
