/*
 * Boxes an int so a listener can change it in place.
 */
package app.runtime;

/** A position that a listener and its creator share. */
public final class RedirectTimerState {
    public int position;
}
