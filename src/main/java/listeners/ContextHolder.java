/*
 * construct gives a fresh empty collection on each call; context is a settable field that
 * construct never reads.
 */
package listeners;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import typeutil.ObjectFactory;

/**
 * A holder by kind: 14 and 15 are Gson's default list and map, 19 keys the location API's
 * client; context is the Context a task runs in.
 */
public final class ContextHolder implements ObjectFactory {
    public final int kind;
    public Context context;

    public ContextHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Kind 14 gets an ArrayList; every other kind, 15 and 19 included, gets a LinkedHashMap,
        // which keeps insertion order.
        return kind == 14 ? new ArrayList<>() : new LinkedHashMap<>();
    }
}
