/*
 * Iteration walks a list copied when the iterator is built, so later puts and removes on the map
 * neither show up nor throw ConcurrentModificationException.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/** Iterates a snapshot of an IterableMap's entries, so the map may change meanwhile. */
public final class MapIterator implements Iterator<Object> {
    private final Iterator<Map.Entry<Object, Object>> entries;

    public MapIterator(IterableMap map) {
        // Only the list is new. An entry removed from the map after this point is still returned
        // by next.
        this.entries = new ArrayList<>(map.entrySet()).iterator();
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }
}
