/*
 * Implementations get the Context at call time and return the version text.
 */
package app.extractors;

import android.content.Context;

/** Reads a library version from the app's context. */
public interface ContextExtractor {
    String extract(Context context);
}
