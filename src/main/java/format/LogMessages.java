/*
 * Appends url to the caller's builder, which stays changed, logs the builder's text at debug
 * level, and returns prefix and json joined.
 */
package format;

import android.util.Log;

/** Outlined logging of an API call: logs the builder's text and the URL, returns prefix + json. */
public final class LogMessages {
    private LogMessages() {
    }

    public static String build(StringBuilder builder, Object url, String tag, String prefix, String json) {
        builder.append(url);
        Log.d(tag, builder.toString());
        return prefix + json;
    }
}
