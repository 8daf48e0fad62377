/*
 * A constant holder, and UTF_8 from StandardCharsets always exists, so no charset lookup can fail.
 */
package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset a body without one is read in. */
public final class CharsetDefaults {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private CharsetDefaults() {
    }
}
