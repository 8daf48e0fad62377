/*
 * Volatile, so a value set on any thread is seen by every reader.
 */
package app.task;

/** Set once flags may be read from settings; until then every flag gives its fallback. */
public final class FlagSettings {
    public static volatile Object instance;

    private FlagSettings() {
    }
}
