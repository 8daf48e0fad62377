/*
 * Maps keys to elements. get returns null for a key that is absent. plus never changes the
 * receiver; it returns a new context over a copied map.
 */
package context;

import java.util.HashMap;
import java.util.Map;

/** Elements looked up by key (kotlin CoroutineContext role). */
public class ExecutionContext {
    private final Map<Object, ContextElement> elements;

    public ExecutionContext(Map<Object, ContextElement> elements) {
        this.elements = elements;
    }

    public ContextElement get(Object key) {
        return elements.get(key);
    }

    /**
     * If the key is already present, the copy replaces the old element, so a context holds at most
     * one element per key.
     */
    public ExecutionContext plus(ContextElement element) {
        Map<Object, ContextElement> copy = new HashMap<>(elements);
        copy.put(element.getKey(), element);
        return new ExecutionContext(copy);
    }
}
