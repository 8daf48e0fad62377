package J2;

import java.io.IOException;
import java.util.Map;

/** Stand-in for Play services measurement internals (an outside program): Callback of a measurement upload: the app id, HTTP status, error, body and headers. */
public interface UploadCallback {
    void i(String name, int status, IOException error, byte[] body, Map headers);
}
