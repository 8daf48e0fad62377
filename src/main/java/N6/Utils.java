/*
 * Rethrows virtual-machine, thread-death and linkage errors unchanged. Any other throwable returns
 * normally for the caller to handle.
 */
package N6;

/** Rethrows the errors a callback must never swallow. */
public final class Utils {
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) throw (VirtualMachineError) t;
        if (t instanceof ThreadDeath) throw (ThreadDeath) t;
        if (t instanceof LinkageError) throw (LinkageError) t;
    }
}
