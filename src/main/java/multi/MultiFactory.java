/*
 * construct returns a new empty collection on each call.
 */
package multi;

import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import typeutil.ObjectFactory;

/** Gson's default sorted set (13) or concurrent map (14). */
public final class MultiFactory implements ObjectFactory {
    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Kind 13 gives a TreeSet, so its elements must be mutually comparable; any other kind
        // gives a ConcurrentHashMap, which rejects null keys and values.
        return kind == 13 ? new TreeSet<>() : new ConcurrentHashMap<>();
    }
}
