/*
 * Serves both as an ObjectFactory and as a listener remover. construct returns a LinkedHashSet for
 * kind 13 and a TreeMap for any other kind, including INSTANCE's 0.
 */
package handlers;

import java.util.LinkedHashSet;
import java.util.TreeMap;

import app.payment.location.FirebaseOptionsBuilder;
import remote.ListenerKey;
import tasks.TaskCompletionSource;
import typeutil.ObjectFactory;

/**
 * Two roles: INSTANCE removes a location listener from the location service; (13) and (14) are
 * Gson's default set and sorted map.
 */
public final class IntTagHolder implements ObjectFactory {
    public static final IntTagHolder INSTANCE = new IntTagHolder(0);
    public final int kind;

    public IntTagHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // TreeMap orders entries by natural key order, so keys put into it must be Comparable.
        return kind == 13 ? new LinkedHashSet<>() : new TreeMap<>();
    }

    /**
     * source completes with whatever client.remove(key) returns.
     */
    public void removeListener(FirebaseOptionsBuilder client, ListenerKey key, boolean active, TaskCompletionSource source) {
        source.setResult(client.remove(key));
    }
}
