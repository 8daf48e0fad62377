package json.writer;

import java.io.IOException;

/**
 * Each write returns a writer, so calls can be chained; any write may throw IOException.
 */
public interface JsonValueWriter {
    JsonValueWriter writeBoolean(final JsonWriter p0, final boolean p1) throws IOException;

    JsonValueWriter writeDouble(final JsonWriter p0, final double p1) throws IOException;

    JsonValueWriter writeInt(final JsonWriter p0, final int p1) throws IOException;

    JsonValueWriter writeLong(final JsonWriter p0, final long p1) throws IOException;

    JsonValueWriter writeObject(final JsonWriter p0, final Object p1) throws IOException;
}
