/*
 * The private constructor leaves INSTANCE as the only object, so the marker can be matched by
 * identity.
 */
package app.coroutine;

import context.ContextElement;

/** Context key and element that marks an undispatched coroutine (kotlinx UndispatchedMarker role). */
public final class UndispatchedMarker implements ContextElement {
    public static final UndispatchedMarker INSTANCE = new UndispatchedMarker();

    private UndispatchedMarker() {
    }
}
