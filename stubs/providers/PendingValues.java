package providers;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import values.ValueFuture;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class PendingValues<T> {
    public Collection<T> values;
    public final Set<ValueFuture<T>> pendingFutures = new HashSet<>();
}
