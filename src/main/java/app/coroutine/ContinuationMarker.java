/*
 * A ContextElement subtype that adds no members of its own.
 */
package app.coroutine;

import context.ContextElement;

public interface ContinuationMarker extends ContextElement {
    }
