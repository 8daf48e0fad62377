package providers;

import values.ValueFuture;
import values.ValueListener;

/** Stand-in for Firebase / Play services internals (an outside program): only what the code calls. */
public class ValueProvider {
    public static final Object UNSET = new Object();
    public Object value = UNSET;
    public ValueListener listener;
}
