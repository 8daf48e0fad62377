/*
 * The field is final, so the wrapper always refers to the source it was built with.
 */
package source;

import okio.BufferedSource;

/** okio's BufferedSource of a response body. */
public final class DataSource {
    public final BufferedSource source;

    public DataSource(BufferedSource source) {
        this.source = source;
    }
}
