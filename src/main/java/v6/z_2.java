package v6;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;

/** A response body: h() its bytes, g() its content type, o the reader once one is made. */
public class z_2 {
    public Reader o;
    private final byte[] bytes;
    private final http.MediaType contentType;

    public z_2(byte[] bytes, http.MediaType contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public InputStream h() {
        return new ByteArrayInputStream(bytes);
    }

    public http.MediaType g() {
        return contentType;
    }

    public void close() {
        try {
            if (o != null) o.close();
        } catch (java.io.IOException ignored) {
        }
    }
}
