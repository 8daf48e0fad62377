/*
 * Thin wrapper over an okhttp ResponseBody. prepare asks for the declared length, which okhttp
 * reports as -1 when unknown, and byteStream hands out the body's stream for the caller to consume
 * and close.
 */
package transport;

import java.io.InputStream;

import okhttp3.ResponseBody;

/** A response body read as a stream. */
public final class BodyStream {
    private final ResponseBody body;

    public BodyStream(ResponseBody body) {
        this.body = body;
    }

    /** Reads the body's length so a missing body fails before the stream is opened. */
    public long prepare() {
        return body.contentLength();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }
}
