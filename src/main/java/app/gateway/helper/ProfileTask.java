/*
 * Stores a name and an extractor; each create call reads the version afresh from the context it is
 * given, so two contexts can yield different requests.
 */
package app.gateway.helper;

import android.content.Context;

import app.extractors.ContextExtractor;

/** Factory of a ProfileRequest whose version is read from the context. */
public final class ProfileTask {
    public final String name;
    public final int kind;
    public final ContextExtractor extractor;

    public ProfileTask(String name, int kind, ContextExtractor extractor) {
        this.name = name;
        this.kind = kind;
        this.extractor = extractor;
    }

    public ProfileRequest create(Context context) {
        // The extractor's answer is used as is, so a null version is kept as null.
        return new ProfileRequest(name, extractor.extract(context));
    }
}
