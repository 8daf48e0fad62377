/*
 * Abstract hook with one callback; each subclass decides what a change triggers.
 */
package i;

/** AppCompat's AutoNightModeManager: onChange is told when the night mode may have changed. */
public abstract class AutoNightModeManager {
    public abstract void onChange();
}
