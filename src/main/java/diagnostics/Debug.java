/*
 * A process-wide switch that is false until code sets it; the class is never instantiated.
 */
package diagnostics;

/** Whether the image plugin prints stack traces. */
public final class Debug {
    public static boolean enabled;

    private Debug() {
    }
}
