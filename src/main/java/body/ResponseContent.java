/*
 * Wraps an okhttp ResponseBody; each source call builds a new DataSource over the body's source,
 * and reader is a slot for caching one SourceReader.
 */
package body;

import http.SourceReader;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import source.DataSource;

/** okhttp's ResponseBody: its source, content type and the reader cached on it. */
public class ResponseContent {
    public final ResponseBody body;
    public SourceReader reader;

    public ResponseContent(ResponseBody body) {
        this.body = body;
    }

    public DataSource source() {
        return new DataSource(body.source());
    }

    public MediaType contentType() {
        return body.contentType();
    }
}
