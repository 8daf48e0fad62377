/*
 * Extends JobMarker without adding any members of its own.
 */
package app.coroutine;

public interface ChildHandle extends JobMarker {
}
