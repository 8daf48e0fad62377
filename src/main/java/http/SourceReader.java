/*
 * Decodes a DataSource's bytes into characters by handing its source's input stream and the
 * charset to InputStreamReader; closing the reader closes that stream.
 */
package http;

import java.io.InputStreamReader;
import java.nio.charset.Charset;

import source.DataSource;

/** Reads a response body's source as text in the given charset. */
public final class SourceReader extends InputStreamReader {
    public SourceReader(DataSource source, Charset charset) {
        super(source.source.inputStream(), charset);
    }
}
