package http;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/** okhttp's MediaType: charsetOr is charset(default). */
public final class ContentType {
    public final MediaType mediaType;

    public ContentType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public Charset charsetOr(Charset defaultValue) {
        return mediaType.charset(defaultValue);
    }
}
