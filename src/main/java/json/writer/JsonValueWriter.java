/*
 * Declares a chainable writer that emits one JSON value per primitive or object type; each method
 * takes the JsonWriter context and returns a JsonValueWriter, so calls can be chained.
 */
package json.writer;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeBoolean(final JsonWriter field, final boolean value) throws IOException;

    JsonValueWriter writeDouble(final JsonWriter field, final double value) throws IOException;

    JsonValueWriter writeInt(final JsonWriter field, final int value) throws IOException;

    JsonValueWriter writeLong(final JsonWriter field, final long value) throws IOException;

    JsonValueWriter writeObject(final JsonWriter field, final Object value) throws IOException;
}
