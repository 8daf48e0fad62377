/*
 * Each construct call returns a new empty collection. Kind 13 gets an ArrayDeque, and every other
 * kind gets a LinkedHashMap, which keeps insertion order.
 */
package switching;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;

import typeutil.ObjectFactory;

/** Gson's default queue (13) or map with non-string keys (14). */
public final class SwitchFactory implements ObjectFactory {
    public final int kind;

    public SwitchFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        return kind == 13 ? new ArrayDeque<>() : new LinkedHashMap<>();
    }
}
