package v6;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Reads a response body's bytes as text in the given charset. */
public class y_2 extends InputStreamReader {
    public y_2(InputStream source, Charset charset) {
        super(source, charset);
    }
}
