/*
 * A shared context with no elements. plus still works on it because ExecutionContext.plus copies
 * the immutable empty map into a new HashMap.
 */
package context;

import java.util.Collections;

/** The context with no elements (kotlin EmptyCoroutineContext role). */
public final class EmptyContext extends ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
        super(Collections.emptyMap());
    }
}
