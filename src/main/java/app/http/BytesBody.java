/*
 * Adapts a slice of a byte array to OkHttp's RequestBody. contentLength reports byteCount, and
 * writeTo sends exactly that many bytes starting at offset. The array is referenced, not copied,
 * so changing it before the request is written changes what is sent.
 */
package app.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** A request body of byteCount bytes from offset in the array. */
public class BytesBody extends RequestBody {
    private final byte[] bytes;
    private final http.MediaType contentType;
    private final int byteCount;
    private final int offset;

    public BytesBody(byte[] bytes, http.MediaType contentType, int byteCount, int offset) {
        this.bytes = bytes;
        this.contentType = contentType;
        this.byteCount = byteCount;
        this.offset = offset;
    }

    @Override
    public MediaType contentType() {
        // The type is converted through its string form, and a null type gives no Content-Type.
        return contentType == null ? null : MediaType.parse(contentType.toString());
    }

    @Override
    public long contentLength() {
        return byteCount;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // For example, offset 4 and byteCount 10 write bytes 4 through 13; offset plus byteCount
        // must not run past the array's end, or okio throws.
        sink.write(bytes, offset, byteCount);
    }
}
