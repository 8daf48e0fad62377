/*
 * A LinkedHashMap, so entries iterate in insertion order. The weak-keyed iterators map lets an
 * iterator drop out once nothing else references it.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/** AndroidX SafeIterableMap: an insertion-ordered map that tracks its live iterators. */
public final class IterableMap extends LinkedHashMap<Object, Object> {
    public final WeakHashMap<Object, Boolean> iterators = new WeakHashMap<>();
}
