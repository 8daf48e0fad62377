/*
 * Stores the context exactly as given, not its application context, together with the factory that
 * builds backends.
 */
package b2;

import android.content.Context;

/** Registry of transport backends for a context. */
public class MetadataBackendRegistry {
    public final Context applicationContext;
    public final CreationContextFactory creationContextFactory;

    public MetadataBackendRegistry(Context context, CreationContextFactory creator) {
        this.applicationContext = context;
        this.creationContextFactory = creator;
    }
}
