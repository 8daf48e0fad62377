/*
 * Because getKey defaults to the element itself, each such element occupies its own slot in a
 * context.
 */
package context;

/** An element of an ExecutionContext; by default it is its own key (kotlin CoroutineContext.Element role). */
public interface ContextElement {
    default Object getKey() {
        return this;
    }
}
